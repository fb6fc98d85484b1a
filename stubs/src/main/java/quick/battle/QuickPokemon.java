// Stand-in for the Pokémon a Quick Battle is fought with.
package quick.battle;
public record QuickPokemon(int level) {}

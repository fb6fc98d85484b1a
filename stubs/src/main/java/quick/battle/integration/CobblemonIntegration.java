// Stand-in for Quick Battle's CobblemonIntegration.
package quick.battle.integration;
import quick.battle.QuickPokemon;
public class CobblemonIntegration {
  public static int getLevel(Object pokemon) { return ((QuickPokemon) pokemon).level(); }
}

// Stand-in for Quick Battle's QuickBattleInitiatePacket.
package quick.battle.network;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import quick.battle.integration.CobblemonIntegration;
public class QuickBattleInitiatePacket {
  private final Object move, pokemon, targetPokemon;
  private final class_1297 target;
  public QuickBattleInitiatePacket(Object move, Object pokemon, Object targetPokemon, class_1297 target) {
    this.move = move;
    this.pokemon = pokemon;
    this.targetPokemon = targetPokemon;
    this.target = target;
  }
  public void handle(class_3222 player) {
    Object m = move, p = pokemon, tp = targetPokemon;
    class_1297 t = target;
    Runnable start = () -> player.method_43502(class_2561.method_43470("Quick battle started"), false);
    Runnable fight = () -> {
      String used = String.valueOf(m), who = player.method_5477().getString();
      int a = CobblemonIntegration.getLevel(p), b = CobblemonIntegration.getLevel(tp), turns = 0;
      int[] hp = {a * 3 + 10, b * 3 + 10};
      while (hp[0] > 0 && hp[1] > 0) { int i = turns++ % 2; hp[1 - i] -= (i == 0 ? a : b) + 5; }
      sendResultPacket(player, turns, hp[1] <= 0, a, b, Math.max(hp[0], 0) / (a * 3 + 10.0), who + " used " + used + " on " + t.method_5477().getString(), hp);
    };
    start.run();
    fight.run();
  }
  public static void sendResultPacket(class_3222 player, int turns, boolean won, int level, int targetLevel, double hpLeft, String text, int[] hp) {
    player.method_43502(class_2561.method_43470(text + ": " + (won ? "won" : "lost") + " in " + turns + " turns (Lv." + level + " vs Lv." + targetLevel + ", HP " + Math.max(hp[0], 0) + " / " + Math.max(hp[1], 0) + ", " + Math.round(hpLeft * 100) + "% left)"), false);
  }
}

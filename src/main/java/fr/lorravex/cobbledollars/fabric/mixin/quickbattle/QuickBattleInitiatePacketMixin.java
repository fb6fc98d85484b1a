/*
 * Hooks the quick battle packet's handler lambda so that, just before its first result packet is
 * sent, the player can earn CobbleDollars worth the target Pokémon's level, if the config allows
 * it.
 */
package fr.lorravex.cobbledollars.fabric.mixin.quickbattle;

import fr.lorravex.cobbledollars.common.CobbleDollars;
import fr.lorravex.cobbledollars.common.utils.MiscUtilsKt;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quick.battle.integration.CobblemonIntegration;
import quick.battle.network.QuickBattleInitiatePacket;

/**
 * Mixin requires the injector's parameters to match the target lambda's parameters in order,
 * followed by CallbackInfo; ordinal 0 picks the lambda's first sendResultPacket call.
 */
@Mixin(QuickBattleInitiatePacket.class)
public class QuickBattleInitiatePacketMixin {

  // Awards CobbleDollars based on the target Pokémon's level right before the quick battle result is sent
  @Inject(
          method = "lambda$handle$1",
          at = @At(
                  value = "INVOKE",
                  target = "Lquick/battle/network/QuickBattleInitiatePacket;sendResultPacket(Lnet/minecraft/class_3222;IZIIDLjava/lang/String;[I)V",
                  ordinal = 0
          )
  )
  private static void addCobbleDollars(Object finalSelectedMove, class_3222 player, Object finalSelectedPokemon, Object finalTargetPokemon, class_1297 finalTarget, CallbackInfo ci) {
    // With the setting off nothing is awarded, and the result packet is still sent because the
    // callback never cancels.
    if (CobbleDollars.config.getEarnCobbleDollarsFromQuickBattle()) {
      // The helper takes a list of levels, so the single target's level goes in as a one-element
      // list.
      MiscUtilsKt.calculateAndAwardCobbleDollars(player, List.of(CobblemonIntegration.getLevel(finalTargetPokemon)));
    }
  }

}

/*
 * Adds a BigInteger balance to class_1657 and exposes it through the CobbleDollarsPlayer
 * accessors. After method_5652 runs, the balance is written to the compound, and after method_5749
 * runs, it is read back.
 */
package fr.lorravex.cobbledollars.fabric.mixin;

import fr.lorravex.cobbledollars.common.utils.CobbleDollarsPlayer;

import java.math.BigInteger;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every player a CobbleDollars balance, kept in the player's saved data.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin implements CobbleDollarsPlayer {

  /**
   * Starts at zero, so a compound without the CobbleDollars key leaves the balance at zero.
   */
  @Unique
  private BigInteger cobbleDollars = BigInteger.ZERO;

  @Override
  public BigInteger cobbleDollars$getCobbleDollars() {
    return cobbleDollars;
  }

  @Override
  public void cobbleDollars$setCobbleDollars(BigInteger cobbleDollars) {
    this.cobbleDollars = cobbleDollars;
  }

  @Inject(method = "method_5652", at = @At("TAIL"))
  private void cobbleDollars$save(class_2487 compound, CallbackInfo ci) {
    // Stored as a string so a BigInteger of any size fits; toString gives base-10 digits, which
    // the BigInteger constructor in cobbleDollars$read parses back.
    compound.method_10582("CobbleDollars", cobbleDollars.toString());
  }

  @Inject(method = "method_5749", at = @At("TAIL"))
  private void cobbleDollars$read(class_2487 compound, CallbackInfo ci) {
    // With the key absent, the current balance is kept; a stored value that isn't a decimal
    // integer makes the BigInteger constructor throw NumberFormatException.
    if (compound.method_10545("CobbleDollars")) {
      cobbleDollars = new BigInteger(compound.method_10558("CobbleDollars"));
    }
  }
}

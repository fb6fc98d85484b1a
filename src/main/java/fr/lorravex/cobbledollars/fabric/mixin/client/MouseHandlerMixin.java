/*
 * Runs at the head of class_312.method_1598. When all its guards pass, it cycles the mode
 * component of the main-hand omnitool, sends the new mode to the server and cancels the rest of
 * the method.
 */
package fr.lorravex.cobbledollars.fabric.mixin.client;

import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents;
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode;
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork;
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket;
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shift + mouse scroll with the omnitool in the main hand moves to its previous (up) or next (down) mode
 * instead of changing the selected slot, which the game does only with no screen open.
 */
@Mixin(class_312.class)
public class MouseHandlerMixin {

  @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
  private void cobbleDollars$switchOmnitoolMode(long window, double xOffset, double yOffset, CallbackInfo ci) {
    class_310 client = class_310.method_1551();
    // Returns early, leaving the scroll to the game, in four cases: with no player, with a screen
    // open, with no vertical offset, or when field_1832 is not held down.
    if (client.field_1724 == null || client.field_1755 != null || yOffset == 0 || !client.field_1690.field_1832.method_1434()) return;
    class_1799 stack = client.field_1724.method_5998(class_1268.field_5808);
    CobbleDollarsOmnitoolMode mode = stack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE);
    // Also returns early for a stack that lacks the mode component or is not the omnitool.
    if (mode == null || !stack.method_31574(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) return;
    CobbleDollarsOmnitoolMode[] modes = CobbleDollarsOmnitoolMode.values();
    // A positive yOffset steps back and a negative one steps forward, and floorMod wraps at both
    // ends; with three modes, for example, ordinal 0 scrolled up gives floorMod(-1, 3) = 2.
    CobbleDollarsOmnitoolMode newMode = modes[Math.floorMod(mode.ordinal() + (yOffset > 0 ? -1 : 1), modes.length)];
    // The new mode is set on the local stack, and the same value is sent to the server in an
    // UpdateEditorModePacket.
    stack.method_57379(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE, newMode);
    CobbleDollarsNetwork.INSTANCE.sendToServer(new UpdateEditorModePacket(newMode));
    // Cancelling keeps the scroll from also reaching the rest of method_1598.
    ci.cancel();
  }
}

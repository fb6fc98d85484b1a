/*
 * Sets the omnitool mode on the item in the player's hand on the server. The handler checks the
 * held stack twice, then writes packet.newMode into its COBBLE_DOLLARS_OMNITOOL_MODE component. If
 * either check fails it returns without changing anything or replying to the client.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems

import net.minecraft.class_1268
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object UpdateEditorModeHandler : ServerNetworkPacketHandler<UpdateEditorModePacket> {
    override fun handle(packet: UpdateEditorModePacket, server: MinecraftServer, player: class_3222) {
        val itemInHand = player.method_5998(class_1268.field_5808)
        // The stack must be the omnitool and must already carry a mode component, so the mode is
        // replaced but never added.
        if (!itemInHand.method_31574(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) return
        if (!itemInHand.method_57826(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)) return

        itemInHand.method_57379(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE, packet.newMode)
    }
}

/*
 * Opens the bank for the requesting player. It is bound to the merchant named by the packet's UUID
 * when that entity is a CobbleDollarsShopHolder in the player's level, and is the plain bank
 * otherwise.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.utils.extensions.openBank
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object OpenBankHandler : ServerNetworkPacketHandler<OpenBankPacket> {
    override fun handle(packet: OpenBankPacket, server: MinecraftServer, player: class_3222) {
        val dimension = player.method_37908().method_27983()
        val level = server.method_3847(dimension)

        val cobbleMerchant = level?.method_14190(packet.merchantUUID) as? CobbleDollarsShopHolder

        // Unlike OpenShopHandler, the player is not added to tradingPlayers.
        cobbleMerchant?.let {
            player.openBank(it)
        } ?: player.openBank()
    }
}

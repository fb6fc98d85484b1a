/*
 * Opens the shop for the requesting player. It is bound to the merchant named by the packet's UUID
 * when that entity is a CobbleDollarsShopHolder in the player's level, and is the default shop
 * otherwise.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object OpenShopHandler : ServerNetworkPacketHandler<OpenShopPacket> {
    override fun handle(packet: OpenShopPacket, server: MinecraftServer, player: class_3222) {
        val dimension = player.method_37908().method_27983()
        val level = server.method_3847(dimension)

        val cobbleMerchant = level?.method_14190(packet.merchantUUID) as? CobbleDollarsShopHolder

        if (cobbleMerchant != null) {
            player.openShop(cobbleMerchant)
            // Registering the player here is what lets BuyHandler send them UpdateStockPacket when
            // this merchant's stock changes.
            cobbleMerchant.tradingPlayers.add(player)
        } else
            player.openShop()
    }
}

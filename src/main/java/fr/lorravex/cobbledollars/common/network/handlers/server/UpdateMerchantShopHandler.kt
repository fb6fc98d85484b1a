/*
 * Points a shop holder at a new shop and tells the other players trading with it. The handler
 * checks the USE_OMNITOOL permission, finds the holder by UUID in the sender's own world, and
 * assigns packet.shopRef. It then sends a SyncShopPacket to each other trading player. Any failed
 * step returns without a reply.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.command.permission.CobbleDollarsPermissions
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object UpdateMerchantShopHandler : ServerNetworkPacketHandler<UpdateMerchantShopPacket> {
    override fun handle(packet: UpdateMerchantShopPacket, server: MinecraftServer, player: class_3222) {
        if (!Cobblemon.permissionValidator.hasPermission(player, CobbleDollarsPermissions.USE_OMNITOOL)) return
        val resourceKey = player.method_37908().method_27983()
        val world = server.method_3847(resourceKey) ?: return

        // A missing entity, or one that is not a CobbleDollarsShopHolder, ends handling here.
        val cobbleMerchant = (world.method_14190(packet.merchantUUID) as? CobbleDollarsShopHolder) ?: return

        cobbleMerchant.shopRef = packet.shopRef
        // The sender is left out, and each other trader's packet uses that player's own
        // field_7512.field_7763 value.
        cobbleMerchant.tradingPlayers
            .filter { it != player }
            .forEach { tradingPlayer ->
                CobbleDollarsNetwork.sendPacketToPlayer(
                    tradingPlayer as class_3222,
                    SyncShopPacket(tradingPlayer.field_7512.field_7763, packet.shopRef, true, packet.merchantUUID, false)
                )
            }
    }
}

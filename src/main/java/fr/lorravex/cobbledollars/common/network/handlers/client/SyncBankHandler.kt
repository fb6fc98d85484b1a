/*
 * Applies a server bank sync to the client's open bank menu, setting its merchant id, bank and
 * merchant flag.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu

import net.minecraft.class_310

object SyncBankHandler : ClientNetworkPacketHandler<SyncBankPacket> {

    override fun handle(packet: SyncBankPacket, client: class_310) {
        val menu = client.field_1724?.field_7512 as? BankMenu ?: return

        // A packet meant for an earlier or other menu carries another container id and is dropped.
        if (menu.field_7763 != packet.containerId) return

        menu.cobbleMerchant.merchantUUID = packet.merchantUUID

        // An empty offer list falls back to ClientShopConfig.bankRef, which SyncShopConfigHandler
        // keeps updated.
        menu.cobbleMerchant.bankRef = if (packet.bankRef.bank.offers.isEmpty()) {
            ClientShopConfig.bankRef
        } else {
            packet.bankRef
        }

        menu.hasMerchant = packet.hasMerchant
    }
}

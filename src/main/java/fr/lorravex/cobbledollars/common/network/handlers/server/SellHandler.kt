/*
 * Pays a player for the items in their open bank menu's container, valued with the merchant's bank
 * or the configured bank. With a merchant, the server recomputes the value and refuses the sale
 * when it differs from the client's sellValue. Without one, it pays what the configured bank
 * gives, with no comparison.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.utils.extensions.calculateBankValue
import fr.lorravex.cobbledollars.common.utils.extensions.clearAndCalculateBankValue
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object SellHandler : ServerNetworkPacketHandler<SellPacket> {

    override fun handle(packet: SellPacket, server: MinecraftServer, player: class_3222) {
        val menu = player.field_7512 as? BankMenu ?: return

        val dimension = player.method_37908().method_27983()
        val level = server.method_3847(dimension)

        val cobbleMerchant = level?.method_14190(packet.merchantUUID) as? CobbleDollarsShopHolder

        val bankRef = if (packet.hasMerchant) {
            if (cobbleMerchant == null) return
            var merchantBankRef = cobbleMerchant.bankRef
            // A merchant bank with no offers falls back to the configured bank, matching the
            // client-side fallback in SyncBankHandler.
            if (merchantBankRef.bank.offers.isEmpty()) {
                merchantBankRef = CobbleDollars.bankConfig.bank
            }
            val menuStorageValue = menu.bankContainer.calculateBankValue(merchantBankRef.bank)
            if (menuStorageValue != packet.sellValue) {
                return
            }
            merchantBankRef
        } else {
            CobbleDollars.bankConfig.bank
        }

        // The container is valued and cleared in one call, and the returned amount is added to the
        // balance.
        val added = menu.bankContainer.clearAndCalculateBankValue(bankRef.bank)

        player.run {
            cobbleDollars = cobbleDollars.add(added)
        }
    }
}

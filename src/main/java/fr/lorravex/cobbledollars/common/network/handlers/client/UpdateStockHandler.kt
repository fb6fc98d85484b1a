/*
 * Applies one offer's new stock, sent by BuyHandler after a purchase, to the client's open shop
 * menu and refreshes the shop screen's offer list.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.class_310

object UpdateStockHandler : ClientNetworkPacketHandler<UpdateStockPacket> {

    override fun handle(packet: UpdateStockPacket, client: class_310) {
        val menu = client.field_1724?.field_7512 as? ShopMenu ?: return

        // Matched by merchant UUID rather than container id, since BuyHandler sends the same
        // packet to every trading player.
        if (menu.cobbleMerchant.merchantUUID != packet.merchantUUID) return

        menu.editOfferStock(packet.categoryIndex, packet.offerIndex, packet.newStock, packet.ingredientIndex)

        val screen = client.field_1755 as? ShopScreen ?: return

        screen.offerList?.updateEntries()
    }
}

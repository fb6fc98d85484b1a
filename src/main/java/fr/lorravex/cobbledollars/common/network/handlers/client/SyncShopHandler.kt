/*
 * Applies a server shop sync to the client's open shop menu, then pushes edit mode to the open
 * shop screen and rebuilds it; packets for another menu type or container id are dropped.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.class_310

object SyncShopHandler : ClientNetworkPacketHandler<SyncShopPacket> {

    override fun handle(packet: SyncShopPacket, client: class_310) {
        val menu = client.field_1724?.field_7512 as? ShopMenu ?: return

        if (menu.field_7763 != packet.containerId) return

        menu.cobbleMerchant.merchantUUID = packet.merchantUUID

        menu.shop = if (packet.shopRef.shop.categories.isEmpty()) {
            ClientShopConfig.defaultShop // An empty shop falls back to the client's default shop
        } else {
            packet.shopRef
        }

        menu.hasMerchant = packet.hasMerchant

        val screen = class_310.method_1551().field_1755 as? ShopScreen

        // Edit mode is set before syncShop so the rebuild uses the mode from this packet.
        screen?.editMode = packet.isEditMode

        screen?.syncShop()
    }
}

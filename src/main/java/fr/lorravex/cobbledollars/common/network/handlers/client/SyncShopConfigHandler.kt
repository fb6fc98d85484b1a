/*
 * Stores the server's default shop and bank in ClientShopConfig. When the open shop menu was
 * showing the old default shop, it swaps in the new one and refreshes any open shop screen.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.class_310

object SyncShopConfigHandler : ClientNetworkPacketHandler<SyncShopConfigPacket> {

    override fun handle(packet: SyncShopConfigPacket, client: class_310) {
        val shopMenu = client.field_1724?.field_7512 as? ShopMenu

        // Must run before defaultShop is overwritten, because it records whether the menu shows
        // the old default; it is null when no ShopMenu is open.
        val syncLocalShop = shopMenu?.let { it.shop == ClientShopConfig.defaultShop }

        ClientShopConfig.defaultShop = packet.shopRef
        ClientShopConfig.bankRef = packet.bankRef

        val shopScreen = client.field_1755 as? ShopScreen

        shopMenu?.let {
            if (syncLocalShop == true) {
                it.shop = packet.shopRef
            }
        }

        shopScreen?.syncShop()
    }
}

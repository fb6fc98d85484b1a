/*
 * Sets up the Fabric side. It runs the common init, registers the shop and bank registries as
 * synced dynamic registries with their direct codecs, loads the shop configs once the server has
 * started, and hooks player joins and disconnects.
 */
package fr.lorravex.cobbledollars.fabric

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.utils.extensions.loginCobbleDollarsAccount
import fr.lorravex.cobbledollars.common.utils.extensions.logoutCobbleDollarsAccount

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.registry.DynamicRegistries
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents

class CobbleDollarsFabric : ModInitializer {
    override fun onInitialize() {
        CobbleDollars.init()
        DynamicRegistries.registerSynced(CobbleDollarsRegistries.SHOP, Shop.DIRECT_CODEC)
        DynamicRegistries.registerSynced(CobbleDollarsRegistries.BANK, Bank.DIRECT_CODEC)
        ServerLifecycleEvents.SERVER_STARTED.register { server -> CobbleDollars.loadShopConfigs(server) }
        // On each join, the player's account is logged in first; then that player is sent a
        // SyncShopConfigPacket carrying the configured default shop and bank.
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ ->
            handler.field_14140.loginCobbleDollarsAccount()
            CobbleDollarsNetwork.sendPacket(
                handler.field_14140,
                SyncShopConfigPacket(CobbleDollars.shopConfig.defaultShop, CobbleDollars.bankConfig.bank)
            )
        }
        // On disconnect, the account is logged out, pairing with the login done on join.
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ -> handler.field_14140.logoutCobbleDollarsAccount() }
    }
}

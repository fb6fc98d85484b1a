/*
 * Sets up the client side of CobbleDollarsNetwork. It then registers, through
 * class_3929.method_17542, the ShopScreen and BankScreen constructors for the shop and bank menu
 * types, so each menu gets its own screen.
 */
package fr.lorravex.cobbledollars.fabric.client

import fr.lorravex.cobbledollars.common.client.gui.screen.BankScreen
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenuTypes
import net.fabricmc.api.ClientModInitializer
import net.minecraft.class_3929

class CobbleDollarsFabricClient : ClientModInitializer {
    override fun onInitializeClient() {
        CobbleDollarsNetwork.initClient()
        class_3929.method_17542(CobbleDollarsMenuTypes.SHOP, ::ShopScreen)
        class_3929.method_17542(CobbleDollarsMenuTypes.BANK, ::BankScreen)
    }
}

/*
 * Builds registry keys for the shop and bank registries, each from a name passed to
 * cobbleDollarsResource.
 */
package fr.lorravex.cobbledollars.common.api.registries

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import kotlin.jvm.JvmField
import net.minecraft.class_2378
import net.minecraft.class_5321

object CobbleDollarsRegistries {
    @JvmField
    val SHOP: class_5321<class_2378<Shop>> = createRegistryKey("shop")

    @JvmField
    val BANK: class_5321<class_2378<Bank>> = createRegistryKey("bank")

    /**
     * The type parameter lets this single helper return keys typed to both Shop and Bank.
     */
    private fun <T> createRegistryKey(name: String): class_5321<class_2378<T>> {
        return class_5321.method_29180(cobbleDollarsResource(name))
    }
}

/*
 * Holds the two menu types, each built from the two-argument constructor of ShopMenu or BankMenu,
 * which falls back to a DefaultCobbleDollarsShopHolder. register adds both to
 * class_7923.field_41187 under the ids shop and bank.
 */
package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.class_2378
import net.minecraft.class_3917
import net.minecraft.class_7699
import net.minecraft.class_7923

object CobbleDollarsMenuTypes {
    @JvmField
    val SHOP = class_3917<ShopMenu>(::ShopMenu, class_7699.method_45397())

    @JvmField
    val BANK = class_3917<BankMenu>(::BankMenu, class_7699.method_45397())

    fun register() {
        class_2378.method_10230(class_7923.field_41187, cobbleDollarsResource("shop"), SHOP)
        class_2378.method_10230(class_7923.field_41187, cobbleDollarsResource("bank"), BANK)
    }
}

/*
 * Defines three data component types, for the omnitool mode, a shop reference and a bank
 * reference. Each has a codec for saving and a stream codec for the network, and register adds all
 * three under the mod's namespace.
 */
package fr.lorravex.cobbledollars.common.component

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import net.minecraft.class_2378
import net.minecraft.class_7923
import net.minecraft.class_9331

object CobbleDollarsComponents {
    @JvmField
    val COBBLE_DOLLARS_OMNITOOL_MODE: class_9331<CobbleDollarsOmnitoolMode> = class_9331.method_57878<CobbleDollarsOmnitoolMode>()
        .method_57881(CobbleDollarsOmnitoolMode.CODEC).method_57882(CobbleDollarsOmnitoolMode.STREAM_CODEC).method_57880()

    /**
     * Shares ShopRef's codecs with the packets that send shop references.
     */
    @JvmField
    val SHOP: class_9331<ShopRef> =
        class_9331.method_57878<ShopRef>().method_57881(ShopRef.CODEC).method_57882(ShopRef.STREAM_CODEC).method_57880()

    @JvmField
    val BANK: class_9331<BankRef> =
        class_9331.method_57878<BankRef>().method_57881(BankRef.CODEC).method_57882(BankRef.STREAM_CODEC).method_57880()

    /**
     * CobbleDollars.init calls this before it registers items, menus and the merchant.
     */
    fun register() {
        class_2378.method_10230(class_7923.field_49658, cobbleDollarsResource("omnitool_mode"), COBBLE_DOLLARS_OMNITOOL_MODE)
        class_2378.method_10230(class_7923.field_49658, cobbleDollarsResource("shop"), SHOP)
        class_2378.method_10230(class_7923.field_49658, cobbleDollarsResource("bank"), BANK)
    }
}

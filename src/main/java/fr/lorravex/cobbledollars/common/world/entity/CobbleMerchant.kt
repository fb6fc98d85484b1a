/*
 * A merchant entity that also acts as a CobbleDollarsShopHolder. method_5688 either hands the held
 * omnitool to CobbleDollarsOmnitoolItem or opens the shop and records the player in
 * tradingPlayers. method_5652 and method_5749 pass the level's registry access to saveShopAndBank
 * and readShopAndBank. The companion builds TYPE, and register adds it to class_7923.field_41177
 * under the id cobble_merchant.
 */
package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsOmnitoolItem
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import java.util.UUID
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1311
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2378
import net.minecraft.class_2487
import net.minecraft.class_3222
import net.minecraft.class_7923

/**
 * The merchant: a player's interaction opens its shop, or uses the omnitool held in that hand on it.
 */
class CobbleMerchant(type: class_1299<CobbleMerchant>, level: class_1937) : class_1297(type, level), CobbleDollarsShopHolder {
    /**
     * Both refs start as empty inline values, the same defaults DefaultCobbleDollarsShopHolder
     * uses.
     */
    override var shopRef: CobbleDollarsShopHolder.ShopRef = CobbleDollarsShopHolder.ShopRef.Inline(Shop())
    override var bankRef: CobbleDollarsShopHolder.BankRef = CobbleDollarsShopHolder.BankRef.Inline(Bank())
    /**
     * This is not a separate field: reads and writes go to the entity's own UUID through
     * method_5667 and method_5826, so the merchant id and the entity id are always the same value.
     */
    override var merchantUUID: UUID
        get() = method_5667()
        set(value) = method_5826(value)
    override var tradingPlayers: MutableSet<class_1657> = mutableSetOf()

    override fun method_5688(player: class_1657, hand: class_1268): class_1269 {
        // Only a class_3222 player reaches either branch; any other player gets no effect, yet the
        // method still returns field_5812.
        if (player is class_3222) {
            val stack = player.method_5998(hand)
            // The omnitool takes precedence, so with it in the hand used, the shop is not opened
            // and the player is not added to tradingPlayers.
            if (stack.method_31574(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) {
                CobbleDollarsOmnitoolItem.useBeforeOpeningShop(player, this, stack)
            } else {
                player.openShop(this)
                tradingPlayers.add(player)
            }
        }
        return class_1269.field_5812
    }

    override fun method_5652(compound: class_2487) = saveShopAndBank(compound, method_37908().method_30349())

    override fun method_5749(compound: class_2487) = readShopAndBank(compound, method_37908().method_30349())

    companion object {
        @JvmField
        val TYPE: class_1299<CobbleMerchant> =
            class_1299.class_1300.method_5903(::CobbleMerchant, class_1311.field_17715).method_5905("cobble_merchant")

        fun register() {
            class_2378.method_10230(class_7923.field_41177, cobbleDollarsResource("cobble_merchant"), TYPE)
        }
    }
}

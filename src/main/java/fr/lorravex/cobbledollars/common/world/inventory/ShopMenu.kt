/*
 * A shop menu whose shop starts as the holder's ref and can then be replaced on its own, either by
 * assignment or by editOfferStock.
 */
package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import net.minecraft.class_1661
import net.minecraft.class_1703

/**
 * The shop of [cobbleMerchant]. On the client, [shop] and [hasMerchant] come from the server's SyncShopPacket.
 */
class ShopMenu(containerId: Int, playerInventory: class_1661, val cobbleMerchant: CobbleDollarsShopHolder) :
    class_1703(CobbleDollarsMenuTypes.SHOP, containerId) {

    constructor(containerId: Int, playerInventory: class_1661) :
        this(containerId, playerInventory, DefaultCobbleDollarsShopHolder())

    /**
     * The ref is captured at construction, so later changes to cobbleMerchant.shopRef do not reach
     * this menu, and assigning shop leaves the holder unchanged.
     */
    var shop: ShopRef = cobbleMerchant.shopRef
    var hasMerchant = false

    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int) {
        // Wraps the Shop returned by editOfferStock in a new Inline ref, so after any edit the
        // menu holds an inline ref whatever kind it held before.
        shop = ShopRef.Inline(shop.shop.editOfferStock(categoryIndex, offerIndex, newStock, ingredientIndex))
    }
}

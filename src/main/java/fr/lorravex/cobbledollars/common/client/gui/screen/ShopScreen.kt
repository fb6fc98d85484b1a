package fr.lorravex.cobbledollars.common.client.gui.screen

import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import net.minecraft.class_1661
import net.minecraft.class_2561
import net.minecraft.class_465

/**
 * The client screen of a [ShopMenu]: the offers of the menu's shop, category by category.
 */
class ShopScreen(menu: ShopMenu, playerInventory: class_1661, title: class_2561) :
    class_465<ShopMenu>(menu, playerInventory, title) {

    var editMode = false
    var offerList: OfferList? = null

    override fun method_25426() {
        super.method_25426()
        syncShop()
    }

    /**
     * Shows the menu's current shop.
     */
    fun syncShop() {
        offerList = OfferList().apply { updateEntries() }
    }

    inner class OfferList {
        var entries: List<List<Offer>> = emptyList()

        fun updateEntries() {
            entries = method_17577().shop.shop.categories.map { it.offers }
        }
    }
}

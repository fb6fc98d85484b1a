package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703

/**
 * The bank of [cobbleMerchant]: the player puts what to sell in [bankContainer]; what is left there goes
 * back to the player when the menu closes.
 */
class BankMenu(containerId: Int, playerInventory: class_1661, val cobbleMerchant: CobbleDollarsShopHolder) :
    class_1703(CobbleDollarsMenuTypes.BANK, containerId) {

    constructor(containerId: Int, playerInventory: class_1661) :
        this(containerId, playerInventory, DefaultCobbleDollarsShopHolder())

    var hasMerchant = false
    val bankContainer = class_1277(27)

    override fun method_7595(player: class_1657) {
        super.method_7595(player)
        method_7607(player, bankContainer)
    }
}

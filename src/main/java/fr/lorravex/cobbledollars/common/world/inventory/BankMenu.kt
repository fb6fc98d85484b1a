package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1735
import net.minecraft.class_1799

/**
 * The bank of [cobbleMerchant]: the player puts what to sell in [bankContainer]; what is left there goes
 * back to the player when the menu closes. Its slots: the 27 of [bankContainer], then the player's inventory.
 */
class BankMenu(containerId: Int, playerInventory: class_1661, val cobbleMerchant: CobbleDollarsShopHolder) :
    class_1703(CobbleDollarsMenuTypes.BANK, containerId) {

    constructor(containerId: Int, playerInventory: class_1661) :
        this(containerId, playerInventory, DefaultCobbleDollarsShopHolder())

    var hasMerchant = false
    val bankContainer = class_1277(27)

    init {
        for (slot in 0 until 27) method_7621(class_1735(bankContainer, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18))
        for (slot in 9 until 36) method_7621(class_1735(playerInventory, slot, 8 + slot % 9 * 18, 66 + slot / 9 * 18))
        for (slot in 0 until 9) method_7621(class_1735(playerInventory, slot, 8 + slot * 18, 142))
    }

    /**
     * Shift-click: moves the stack of slot [index] from the bank to the player's inventory, or the other way.
     */
    override fun method_7601(player: class_1657, index: Int): class_1799 {
        val stack = field_7761[index].method_7677()
        val moved = stack.method_7972()
        val bankSlots = bankContainer.method_5439()
        val done = if (index < bankSlots) method_7616(stack, bankSlots, field_7761.size, true)
            else method_7616(stack, 0, bankSlots, false)
        return if (done) moved else class_1799.field_8037
    }

    override fun method_7595(player: class_1657) {
        super.method_7595(player)
        method_7607(player, bankContainer)
    }
}

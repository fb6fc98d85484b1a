/*
 * Edits the two settings in CobbleDollars.config on a screen: a text field for the income
 * multiplier and a toggle for Quick Battle earnings. The toggle only flips a local copy, and
 * nothing reaches the config until Done writes both values, saves the file and returns to the
 * parent.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsScreen
import net.minecraft.class_2561
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437

/**
 * The mod's settings: the income multiplier and Quick Battle rewards. Done saves them to the config file;
 * closing returns to [parent].
 */
class ClientConfigScreen(private val parent: class_437) : class_437(cobbleDollarsScreen("config")) {
    /**
     * Copied once when the screen is built, so toggling and leaving without Done leaves the config
     * as it was.
     */
    private var earnFromQuickBattle = CobbleDollars.config.earnCobbleDollarsFromQuickBattle

    override fun method_25426() {
        val multiplier = method_37063(class_342(field_22787.field_1772, 0, 0, 200, 20, cobbleDollarsScreen("config.income_multiplier")))
        multiplier.method_1852(CobbleDollars.config.cobbleDollarsIncomeMultiplier.toString())
        method_37063(class_4185.method_46430(quickBattleMessage()) { button ->
            earnFromQuickBattle = !earnFromQuickBattle
            button.method_25355(quickBattleMessage())
        }.method_46431())
        method_37063(class_4185.method_46430(cobbleDollarsScreen("config.done")) {
            // Text that is not a number, such as 1,5, is skipped and the old multiplier kept; 1.5
            // is stored.
            multiplier.method_1882().toDoubleOrNull()?.let { CobbleDollars.config.cobbleDollarsIncomeMultiplier = it }
            CobbleDollars.config.earnCobbleDollarsFromQuickBattle = earnFromQuickBattle
            CobbleDollars.saveConfig()
            method_25419()
        }.method_46431())
    }

    private fun quickBattleMessage(): class_2561 =
        cobbleDollarsScreen("config.quick_battle").method_27693(": $earnFromQuickBattle")

    /**
     * Shows the parent screen again; Done goes through here too.
     */
    override fun method_25419() {
        field_22787.method_1507(parent)
    }
}

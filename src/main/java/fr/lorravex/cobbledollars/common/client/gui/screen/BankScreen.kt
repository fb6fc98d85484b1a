package fr.lorravex.cobbledollars.common.client.gui.screen

import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import net.minecraft.class_1661
import net.minecraft.class_2561
import net.minecraft.class_465

/**
 * The client screen of a [BankMenu]: the bank's slots and the player's inventory.
 */
class BankScreen(menu: BankMenu, playerInventory: class_1661, title: class_2561) :
    class_465<BankMenu>(menu, playerInventory, title)

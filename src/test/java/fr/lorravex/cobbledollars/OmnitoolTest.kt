/*
 * Drives the omnitool item through an op player with a simulated client. It covers scroll-based
 * mode switching, EDIT_SHOP opening the shop editor, copying and pasting shop and bank references
 * between merchants, and saving a shop to a JSON file. It also checks refusal without permission,
 * clearing a stored shop, and the item's name and tooltip. hold returns the very stack it puts in
 * hand, so tests read the components the server writes onto it; merchant carries shop() and a bank
 * buying diamonds at 80, while other starts as a default merchant.
 */
package fr.lorravex.cobbledollars

import com.google.gson.JsonParser
import com.mojang.serialization.JsonOps
import fr.lorravex.cobbledollars.TestHost.DIAMOND
import fr.lorravex.cobbledollars.TestHost.client
import fr.lorravex.cobbledollars.TestHost.merchant
import fr.lorravex.cobbledollars.TestHost.offer
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.TestHost.send
import fr.lorravex.cobbledollars.TestHost.shop
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents.BANK
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents.SHOP
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode.COPY_PASTE_BANK
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode.EDIT_SHOP
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode.SAVE_SHOP
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsOmnitoolItem
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import net.minecraft.class_1268.field_5808
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561
import net.minecraft.class_5218
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OmnitoolTest {
    private val server = TestHost.server()
    /**
     * op = true grants the permission the tool checks; the refusal test lowers permissionLevel to
     * 0.
     */
    private val ash = server.player("Ash", op = true)
    private val merchant = server.merchant(shop(), Bank(offer(DIAMOND, 80) to emptyList()))
    private val other = server.merchant()

    /**
     * The stack placed in the player's hand is the one returned, which is why later assertions see
     * server-side changes on it.
     */
    private fun hold(mode: CobbleDollarsOmnitoolMode) = class_1799(CobbleDollarsOmnitoolItem).also {
        it.method_57379(COBBLE_DOLLARS_OMNITOOL_MODE, mode)
        ash.method_6122(field_5808, it)
    }
    /**
     * Text of the newest message the simulated client received, used to read the tool's feedback.
     */
    private fun lastMessage() = ash.client.messages.last().string
    /**
     * Collects the item's tooltip lines as plain strings; the assertions below read index 0 as the
     * usage line and index 1 as the stored-data line.
     */
    private fun tooltip(stack: class_1799) = mutableListOf<class_2561>().also { lines ->
        ash.client.run { CobbleDollarsOmnitoolItem.method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070) }
    }.map { it.string }

    @Test
    fun `shift and scroll switch the held omnitool's mode on the server with no screen open, which ignores any other item`() {
        val stack = hold(EDIT_SHOP)
        // The client player gets its own copy, so the client-side scroll handling sees an omnitool
        // in hand.
        ash.client.field_1724!!.method_6122(field_5808, stack.method_7972())
        ash.client.field_1690.field_1832.method_23481(true)
        // The interaction opens the shop screen, and the scroll that follows must leave the mode
        // at EDIT_SHOP while that screen is open.
        merchant.method_5688(ash, field_5808)
        ash.client.run { ash.client.field_1729.method_1598(0, 0.0, -1.0) }
        assertEquals(EDIT_SHOP, stack.method_57824(COBBLE_DOLLARS_OMNITOOL_MODE))
        // Closing the menu leaves no screen open, so the next scroll reaches the server.
        ash.method_7346()
        ash.client.run { ash.client.field_1729.method_1598(0, 0.0, -1.0) }
        // A -1 scroll moved EDIT_SHOP to COPY_PASTE_SHOP; the two +1 scrolls below end on
        // SAVE_SHOP.
        assertEquals(COPY_PASTE_SHOP, stack.method_57824(COBBLE_DOLLARS_OMNITOOL_MODE))
        ash.client.run { ash.client.field_1729.method_1598(0, 0.0, 1.0) }
        ash.client.run { ash.client.field_1729.method_1598(0, 0.0, 1.0) }
        assertEquals(SAVE_SHOP, stack.method_57824(COBBLE_DOLLARS_OMNITOOL_MODE))
        // field_7545 of the inventory must stay 0, so the scroll changes the tool's mode and not
        // that value.
        assertEquals(0, ash.method_31548().field_7545)
        val diamond = class_1799(DIAMOND).also { ash.method_6122(field_5808, it) }
        // The packet goes straight to the server while a diamond is held, and the server must not
        // add a mode component to it.
        ash.send(UpdateEditorModePacket(COPY_PASTE_BANK))
        assertFalse(diamond.method_57826(COBBLE_DOLLARS_OMNITOOL_MODE))
    }

    @Test
    fun `EDIT_SHOP opens the merchant's shop in edit mode`() {
        hold(EDIT_SHOP)
        merchant.method_5688(ash, field_5808)
        // The screen opened on the client must be a ShopScreen in edit mode whose menu holds the
        // merchant's reference.
        val screen = ash.client.field_1755 as ShopScreen
        assertTrue(screen.editMode)
        assertEquals(merchant.shopRef, screen.method_17577().shop)
    }

    @Test
    fun `copy and paste carry a merchant's shop or bank to another, and tell when nothing is stored`() {
        val shopTool = hold(COPY_PASTE_SHOP)
        // With no sneak and nothing stored, the tool reports that no shop is copied; with sneaking
        // it stores the merchant's reference in the SHOP component.
        merchant.method_5688(ash, field_5808)
        assertEquals("No shop copied", lastMessage())
        ash.method_5660(true)
        merchant.method_5688(ash, field_5808)
        assertEquals(merchant.shopRef, shopTool.method_57824(SHOP))
        ash.method_5660(false)
        // A plain use on other pastes the stored reference into it.
        other.method_5688(ash, field_5808)
        assertEquals(merchant.shopRef, other.shopRef)
        assertEquals("Shop pasted", lastMessage())
        // The bank mode repeats the same flow on the BANK component: sneak to copy, plain use to
        // paste.
        hold(COPY_PASTE_BANK)
        ash.method_5660(true)
        merchant.method_5688(ash, field_5808)
        assertEquals("Bank copied", lastMessage())
        ash.method_5660(false)
        other.method_5688(ash, field_5808)
        assertEquals(merchant.bankRef, other.bankRef)
    }

    @Test
    fun `SAVE_SHOP writes the merchant's shop to a JSON file that reads back to the same shop`() {
        hold(SAVE_SHOP)
        ash.method_5660(true)
        merchant.method_5688(ash, field_5808)
        // The file lands in the world's cobbledollarsshops folder; single() needs exactly one file
        // there, so the fresh world must start with none.
        val folder = server.method_27050(class_5218.field_24185).resolve("cobbledollarsshops").toFile()
        val file = folder.listFiles()!!.single()
        assertEquals("Shop saved as [${file.name}]", lastMessage())
        val json = JsonParser.parseString(file.readText())
        // The file holds the shop contents rather than a reference, so it is read with
        // DIRECT_CODEC through registry-aware ops and must equal shop().
        assertEquals(shop(), Shop.DIRECT_CODEC.parse(server.method_30611().method_57093(JsonOps.INSTANCE), json).getOrThrow())
    }

    @Test
    fun `a player without the permission is refused and nothing changes`() {
        ash.permissionLevel = 0
        // The tool already stores the merchant's shop, so only the missing permission can stop the
        // paste.
        hold(COPY_PASTE_SHOP).method_57379(SHOP, merchant.shopRef)
        other.method_5688(ash, field_5808)
        assertEquals("You are not allowed to use [CobbleDollars Omnitool]", lastMessage())
        // other keeps the empty inline shop it started with.
        assertEquals(ShopRef.Inline(Shop()), other.shopRef)
    }

    @Test
    fun `using it in the air while sneaking clears the stored shop`() {
        val stack = hold(COPY_PASTE_SHOP).also { it.method_57379(SHOP, merchant.shopRef) }
        // method_7886 is true while a shop is stored and turns false once the shop is cleared.
        assertTrue(CobbleDollarsOmnitoolItem.method_7886(stack))
        ash.method_5660(true)
        // No merchant is targeted; the use goes through method_7836 with the player sneaking.
        CobbleDollarsOmnitoolItem.method_7836(server.method_30002(), ash, field_5808)
        assertNull(stack.method_57824(SHOP))
        assertFalse(CobbleDollarsOmnitoolItem.method_7886(stack))
    }

    @Test
    fun `its name shows the mode and its tooltip each mode's lines`() {
        val stack = hold(COPY_PASTE_BANK)
        // The item name appends the current mode's label in parentheses.
        assertEquals("CobbleDollars Omnitool (Copy/paste bank)", CobbleDollarsOmnitoolItem.method_7864(stack).string)
        stack.method_57379(BANK, merchant.bankRef)
        // The second line summarises the stored bank; the merchant's bank has one offer.
        assertEquals("Bank: 1 offers", tooltip(stack)[1])
        stack.method_57379(COBBLE_DOLLARS_OMNITOOL_MODE, COPY_PASTE_SHOP)
        // Key names appear as raw translation keys in the test client.
        assertEquals("[key.sneak + key.use] a merchant to copy its shop", tooltip(stack)[0])
        stack.method_57379(SHOP, merchant.shopRef)
        // shop() counts as 3 offers in 2 categories.
        assertEquals("Shop: 3 offers in 2 categories", tooltip(stack)[1])
        stack.method_57379(SHOP, ShopRef.Missing(net.minecraft.class_2960.method_60654("test:gone")))
        // A Missing reference is shown by its id.
        assertEquals("Shop: test:gone", tooltip(stack)[1])
        stack.method_57379(COBBLE_DOLLARS_OMNITOOL_MODE, SAVE_SHOP)
        // In SAVE_SHOP the second line names the folder that shops are saved to.
        assertTrue(tooltip(stack)[1].endsWith("cobbledollarsshops]"))
        assertEquals("[key.sneak + Scroll] to switch mode", tooltip(stack).last())
    }
}

/*
 * End-to-end tests of shop and bank packets between a player, the server and its simulated client:
 * opening menus, buying, selling, live editing and following a new default shop. The server's
 * default shop is shop(), and its default bank buys diamonds at 80. The merchant sells diamonds at
 * 100 with stock 5 and emeralds at 50, and its bank buys emeralds at 30. The player starts each
 * test with 1000, from which every balance below is worked, and extension helpers read the
 * client's open menu or screen, shift-click slots and count inventory items.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.TestHost.APPLE
import fr.lorravex.cobbledollars.TestHost.DIAMOND
import fr.lorravex.cobbledollars.TestHost.EMERALD
import fr.lorravex.cobbledollars.TestHost.client
import fr.lorravex.cobbledollars.TestHost.merchant
import fr.lorravex.cobbledollars.TestHost.offer
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.TestHost.send
import fr.lorravex.cobbledollars.TestHost.shop
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.client.gui.screen.BankScreen
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.util.UUID
import net.minecraft.class_1268
import net.minecraft.class_1713
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_3222
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShopTest {
    private val merchantShop = Shop(Category("gems", listOf(offer(DIAMOND, 100, 5), offer(EMERALD, 50))))
    private val server = TestHost.server(defaultShop = shop(), bank = Bank(offer(DIAMOND, 80) to emptyList()))
    private val merchant = server.merchant(merchantShop, Bank(offer(EMERALD, 30) to emptyList()))
    private val ash = server.player("Ash").apply { cobbleDollars = 1000.toBigInteger() }

    /**
     * Reads the menu open on the client player, so assertions see what the client was sent.
     */
    private val class_3222.shopMenu get() = client.field_1724!!.field_7512 as ShopMenu
    private val class_3222.bankMenu get() = (client.field_1755 as BankScreen).method_17577()
    /**
     * Each slot is clicked with field_7794 on the server-side open menu, in the given order.
     */
    private fun class_3222.shiftClick(vararg slots: Int) = slots.forEach { field_7512.method_7593(it, 0, class_1713.field_7794, this) }
    private fun class_3222.count(item: class_1792) = method_31548().field_7547.filter { it.method_7909() == item }.sumOf { it.method_7947() }
    /**
     * By default the offer is taken from merchantShop by index, so it matches the merchant's own;
     * tests pass offer to send a different one. The second and fourth constructor arguments are 0
     * here.
     */
    private fun buy(player: class_3222, offerIndex: Int, amount: Int, hasMerchant: Boolean = true, offer: Offer? = null) =
        player.send(BuyPacket(offer ?: merchantShop.get(0)!!.offers[offerIndex], 0, amount, 0, offerIndex, hasMerchant, merchant.merchantUUID))

    @Test
    fun `OpenShopPacket opens the merchant's shop, or the default shop for an unknown merchant`() {
        ash.send(OpenShopPacket(merchant.merchantUUID))
        // A known UUID gives the merchant's own shop, marks the menu as having a merchant and adds
        // the player to tradingPlayers.
        assertEquals(ShopRef.Inline(merchantShop), ash.shopMenu.shop)
        assertTrue(ash.shopMenu.hasMerchant)
        assertTrue(ash in merchant.tradingPlayers)
        // The screen lists one offer list per category.
        assertEquals(merchantShop.categories.map { it.offers }, (ash.client.field_1755 as ShopScreen).offerList!!.entries)
        // An unknown UUID falls back to the default shop with no merchant.
        ash.send(OpenShopPacket(UUID.randomUUID()))
        assertEquals(ShopRef.Inline(shop()), ash.shopMenu.shop)
        assertFalse(ash.shopMenu.hasMerchant)
    }

    @Test
    fun `interacting with a merchant opens its shop`() {
        merchant.method_5688(ash, class_1268.field_5808)
        assertEquals(ShopRef.Inline(merchantShop), ash.shopMenu.shop)
        assertTrue(ash in merchant.tradingPlayers)
    }

    @Test
    fun `OpenBankPacket opens the merchant's bank, or the default bank`() {
        ash.send(OpenBankPacket(merchant.merchantUUID))
        assertEquals(merchant.bankRef, ash.bankMenu.cobbleMerchant.bankRef)
        assertTrue(ash.bankMenu.hasMerchant)
        ash.send(OpenBankPacket(UUID.randomUUID()))
        // An unknown UUID falls back to the server's default bank as an inline reference.
        assertEquals(BankRef.Inline(Bank(offer(DIAMOND, 80) to emptyList())), ash.bankMenu.cobbleMerchant.bankRef)
    }

    @Test
    fun `buying takes the price, gives the items and updates the stock on every trading player's screen`() {
        val misty = server.player("Misty")
        ash.send(OpenShopPacket(merchant.merchantUUID))
        misty.send(OpenShopPacket(merchant.merchantUUID))
        // 3 diamonds at 100 cost 300, leaving 700, and the stock drops from 5 to 2.
        buy(ash, 0, 3)
        assertEquals(700.toBigInteger(), ash.cobbleDollars)
        assertEquals(3, ash.count(DIAMOND))
        assertEquals(2, merchant.shopRef.shop.get(0)!!.offers[0].stock)
        // Misty also has the shop open, so both her menu and her screen must show the new stock.
        assertEquals(2, misty.shopMenu.shop.shop.get(0)!!.offers[0].stock)
        assertEquals(2, (misty.client.field_1755 as ShopScreen).offerList!!.entries[0][0].stock)
        // 4 emeralds at 50 cost 200, leaving 500.
        buy(ash, 1, 4)
        assertEquals(500.toBigInteger(), ash.cobbleDollars)
        assertEquals(4, ash.count(EMERALD))
    }

    @Test
    fun `a purchase is bounded by the stock and by the free inventory space`() {
        // Asking for 9 with a stock of 5 buys 5 for 500.
        buy(ash, 0, 9)
        assertEquals(5, ash.count(DIAMOND))
        assertEquals(500.toBigInteger(), ash.cobbleDollars)
        val misty = server.player("Misty").apply { cobbleDollars = 1000.toBigInteger() }
        // Slots 1 to 35 are full of emeralds and slot 0 holds an apple stack of count 0, leaving
        // room for a single stack.
        for (slot in 1 until 36) misty.method_31548().field_7547[slot] = class_1799(EMERALD, 64)
        misty.method_31548().field_7547[0] = class_1799(APPLE, 0)
        // 100 apples at 2 are requested, but only 64 fit, costing 128 and leaving 872.
        misty.send(BuyPacket(offer(APPLE, 2), 0, 100, 1, 0, false, UUID.randomUUID()))
        assertEquals(64, misty.count(APPLE))
        assertEquals(872.toBigInteger(), misty.cobbleDollars)
    }

    @Test
    fun `nothing is bought with a short balance, a sold out offer or an offer that differs from the merchant's`() {
        ash.cobbleDollars = 99.toBigInteger()
        // 99 is below the price of 100, and an amount of -3 buys nothing either.
        buy(ash, 0, 1)
        buy(ash, 0, -3)
        assertEquals(0, ash.count(DIAMOND))
        assertEquals(5, merchant.shopRef.shop.get(0)!!.offers[0].stock)
        ash.cobbleDollars = 1000.toBigInteger()
        // Each packet below differs from the server's data: a price of 1, a merchant-less
        // purchase, an unknown UUID, and one index changed to 2 in each of the last two packets.
        buy(ash, 0, 1, offer = offer(DIAMOND, 1, 5))
        buy(ash, 1, 1, hasMerchant = false, offer = offer(DIAMOND, 100, 5))
        ash.send(BuyPacket(offer(DIAMOND, 100, 5), 0, 1, 0, 0, true, UUID.randomUUID()))
        ash.send(BuyPacket(offer(DIAMOND, 100, 5), 0, 1, 2, 0, true, merchant.merchantUUID))
        ash.send(BuyPacket(offer(DIAMOND, 100, 5), 0, 1, 0, 2, true, merchant.merchantUUID))
        // With the stock set to 0, even the merchant's own current offer cannot be bought.
        merchant.editOfferStock(0, 0, 0)
        buy(ash, 0, 1, offer = merchant.shopRef.shop.get(0)!!.offers[0])
        assertEquals(0, ash.count(DIAMOND))
        assertEquals(1000.toBigInteger(), ash.cobbleDollars)
    }

    @Test
    fun `selling credits what the bank buys of the stacks shift-clicked into it, only with a bank open, and gives back the rest when the menu closes`() {
        ash.method_31548().field_7547[0] = class_1799(DIAMOND, 3)
        // No bank menu is open and the packet names an empty bank, so nothing is credited even
        // with diamonds in the inventory.
        ash.send(SellPacket(BankRef.Inline(Bank()), 240.toBigInteger(), UUID.randomUUID(), false))
        assertEquals(1000.toBigInteger(), ash.cobbleDollars)
        ash.method_31548().field_7547[9] = class_1799(APPLE, 2)
        ash.method_31548().field_7547[1] = class_1799(EMERALD, 1)
        ash.send(OpenBankPacket(UUID.randomUUID()))
        // The shift-clicks move the diamonds and apples into the bank menu; the emerald ends at
        // inventory index 8.
        ash.shiftClick(54, 27, 55, 2)
        assertEquals(listOf(0, 0), listOf(DIAMOND, APPLE).map { ash.count(it) })
        assertEquals(EMERALD, ash.method_31548().field_7547[8].method_7909())
        // 3 diamonds at 80 give 240, bringing the balance to 1240; the default bank has no offer
        // for the apples.
        ash.send(SellPacket(ash.bankMenu.cobbleMerchant.bankRef, 240.toBigInteger(), ash.bankMenu.cobbleMerchant.merchantUUID, false))
        assertEquals(1240.toBigInteger(), ash.cobbleDollars)
        // Closing the menu keeps the sold diamonds and hands the unsold apples back.
        ash.method_7346()
        assertEquals(0, ash.count(DIAMOND))
        assertEquals(2, ash.count(APPLE))
    }

    @Test
    fun `a merchant sells nothing when the client's value differs from the server's`() {
        ash.method_31548().field_7547[0] = class_1799(EMERALD, 2)
        ash.send(OpenBankPacket(merchant.merchantUUID))
        ash.shiftClick(54)
        // 2 emeralds at 30 are worth 60, so a claimed 61 is refused and the matching 60 is
        // credited.
        ash.send(SellPacket(merchant.bankRef, 61.toBigInteger(), merchant.merchantUUID, true))
        assertEquals(1000.toBigInteger(), ash.cobbleDollars)
        ash.send(SellPacket(merchant.bankRef, 60.toBigInteger(), merchant.merchantUUID, true))
        assertEquals(1060.toBigInteger(), ash.cobbleDollars)
    }

    @Test
    fun `UpdateMerchantShopPacket from an editor replaces the merchant's shop for its other trading players`() {
        val misty = server.player("Misty")
        ash.send(OpenShopPacket(merchant.merchantUUID))
        misty.send(OpenShopPacket(merchant.merchantUUID))
        val edited = ShopRef.Inline(merchantShop.renameCategory(0, "jewels"))
        // Misty's update is ignored. Once the player's permissionLevel is set to 2, the same
        // update is applied and pushed to Misty's open menu.
        misty.send(UpdateMerchantShopPacket(merchant.merchantUUID, edited))
        assertEquals(ShopRef.Inline(merchantShop), merchant.shopRef)
        ash.permissionLevel = 2
        ash.send(UpdateMerchantShopPacket(merchant.merchantUUID, edited))
        assertEquals(edited, merchant.shopRef)
        assertEquals(edited, misty.shopMenu.shop)
    }

    @Test
    fun `an open default shop follows a new default shop`() {
        ash.send(OpenShopPacket(UUID.randomUUID()))
        val newDefault = ShopRef.Inline(merchantShop)
        // With the default shop open, the sync packet's new default replaces both the menu's shop
        // and the screen's offer list.
        CobbleDollarsNetwork.sendPacket(ash, SyncShopConfigPacket(newDefault, BankRef.Inline(Bank())))
        assertEquals(newDefault, ash.shopMenu.shop)
        assertEquals(listOf(merchantShop.get(0)!!.offers), (ash.client.field_1755 as ShopScreen).offerList!!.entries)
    }
}

/*
 * Checks how a merchant stores its shop and bank references, how legacy tags convert, how the
 * config and codecs resolve data-pack entries, and how the shop editing helpers change categories
 * and offers. The server starts with a data pack holding the shop test:market and the bank
 * test:buyer, plus config files naming both. Every registry reference below depends on those files
 * being written before the server starts. market and buyer are parsed through ops bound to that
 * server's registries, and local helpers turn ints into prices and build multi-item offers.
 */
package fr.lorravex.cobbledollars

import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps
import fr.lorravex.cobbledollars.TestHost.APPLE
import fr.lorravex.cobbledollars.TestHost.DIAMOND
import fr.lorravex.cobbledollars.TestHost.EMERALD
import fr.lorravex.cobbledollars.TestHost.merchant
import fr.lorravex.cobbledollars.TestHost.offer
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.TestHost.shop
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE as MODE
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode.*
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.io.File
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class MerchantDataTest {
    /**
     * The setup block runs before the server starts. w adds the .json suffix, replaces "~" with
     * the data pack's test/cobbledollars folder in the given world, and creates parent folders so
     * nested paths such as shop/market can be written.
     */
    private val server = TestHost.server { world ->
        fun w(p: String, json: String) = File("$p.json".replace("~", "$world/datapacks/p/data/test/cobbledollars"))
            .run { parentFile.mkdirs(); writeText(json) }
        // One category "gems" with a diamond offer at price 100 and stock 3, which the config test
        // compares against.
        w("~/shop/market", """[{"name":"gems","offers":[{"ingredient":["test:diamond"],"price":"100","stock":3}]}]""")
        w("~/bank/buyer", """[{"ingredient":["test:emerald"],"price":"30"}]""")
        val cfg = "${TestHost.configDir}/cobbledollars"
        // The config files use the same type/registry JSON that ShopRef.CODEC writes, so the
        // default shop and bank resolve to market and buyer.
        w("$cfg/default_shop", """{"type":"registry","shop":"test:market"}""")
        w("$cfg/bank", """{"type":"registry","bank":"test:buyer"}""")
    }
    /**
     * Ops built from the server's registries let codecs turn an id string such as "test:market"
     * into the data-pack entry.
     */
    private val ops = server.method_30611().method_57093(JsonOps.INSTANCE)
    /**
     * Returns the codec's DataResult as it is, so callers choose between getOrThrow and inspecting
     * error().
     */
    private fun <T> Codec<T>.read(j: String) = parse(ops, JsonParser.parseString(j))
    private val market = ShopRef.Registry(Shop.CODEC.read("\"test:market\"").getOrThrow())
    private val buyer = BankRef.Registry(Bank.CODEC.read("\"test:buyer\"").getOrThrow())
    private val Int.bi get() = toBigInteger()
    /**
     * An inline bank whose single apple offer at price 2 is paired with a list holding MODE, the
     * kind of required-component list the bank pricing test relies on.
     */
    private val apples = BankRef.Inline(Bank(offer(APPLE, 2) to listOf(MODE)))
    /**
     * Builds one offer whose ingredient accepts any of the given items, at price 10 with stock -1.
     * Calls with an item and a number, such as offer(APPLE, 2), resolve to the imported
     * TestHost.offer instead.
     */
    private fun offer(vararg items: class_1792) = Offer(class_1856.method_8101(*items.map(::class_1799).toTypedArray()), 10.bi, class_9326.field_49588, -1)

    @Test
    fun `a merchant keeps an inline, data-pack or missing shop and bank across a save and a load`() {
        // Three cases: an inline shop and bank, data-pack references, and Missing references to an
        // id with no data-pack entry, which must be kept as they are.
        for ((shopRef, bankRef) in listOf(ShopRef.Inline(shop()) to apples, market to buyer,
            class_2960.method_60654("test:gone").let { ShopRef.Missing(it) to BankRef.Missing(it) })) {
            // method_5647 writes the merchant into a fresh class_2487, and method_5651 on a second
            // merchant reads it back.
            val saved = server.merchant().apply { this.shopRef = shopRef; this.bankRef = bankRef }.method_5647(class_2487())
            val loaded = server.merchant().apply { method_5651(saved) }
            assertEquals(shopRef to bankRef, loaded.shopRef to loaded.bankRef)
            // Writing the loaded merchant again must give an identical tag, so a repeated save and
            // load does not drift.
            assertEquals(saved, loaded.method_5647(class_2487()))
        }
    }

    @Test
    fun `an old-format merchant loads its offers but empty items, and an empty bank`() {
        fun tag(vararg kv: Pair<String, Any>) = class_2487().apply {
            // Tags are inserted as they are, Int values become int tags and anything else becomes
            // a string tag, so "count" to 1 is numeric while "Price" to "100" stays a string.
            for ((k, v) in kv) method_10566(k, v as? class_2520 ?: if (v is Int) class_2497.method_23247(v) else class_2519.method_23256("$v"))
        }
        fun list(vararg t: class_2520) = class_2499().apply { addAll(t) }
        // Builds one legacy offer: an Item tag with the id and a count of 1, a Price string and,
        // when given, a Stock entry.
        fun o(id: String, price: String, vararg stock: Pair<String, Any>) = tag("Item" to tag("id" to id, "count" to 1), "Price" to price, *stock)
        val old = tag("CobbleMerchantShop" to list(
            tag("Category" to "gems", "Offers" to list(o("test:diamond", "100", "Stock" to 5), o("test:none", "1"), o("test:emerald", "50"))),
            tag("Category" to "food", "Offers" to list())))
        // The merchant starts with the apples bank, so the last assertion shows that loading a
        // legacy tag replaces it with an empty inline bank.
        val m = server.merchant(bank = apples.value).apply { method_5651(old) }
        // The offer naming test:none is expected to vanish and the diamond keeps its Stock of 5.
        // The emerald, which has no Stock, compares equal to offer(EMERALD, 50), and the empty
        // food category stays.
        assertEquals(ShopRef.Inline(Shop(Category("gems", listOf(offer(DIAMOND, 100, 5), offer(EMERALD, 50))), Category("food", listOf()))), m.shopRef)
        assertEquals(BankRef.Inline(Bank()), m.bankRef)
    }

    @Test
    fun `the config names data-pack shops and banks, which reach the client`() {
        assertEquals(market to buyer, CobbleDollars.shopConfig.defaultShop to CobbleDollars.bankConfig.bank)
        assertEquals(Shop(Category("gems", listOf(offer(DIAMOND, 100, 3)))), market.shop)
        server.player("Ash")
        assertEquals(market to buyer, ClientShopConfig.defaultShop to ClientShopConfig.bankRef)
    }

    @Test
    fun `ShopRef and BankRef codecs read and write refs and report bad input`() {
        // A registry reference encodes as an object with "type" and "shop", the same form used in
        // the config files.
        assertEquals("""{"type":"registry","shop":"test:market"}""", "${ShopRef.CODEC.encodeStart(ops, market).getOrThrow()}")
        for ((codec, ref) in listOf(ShopRef.CODEC to market, ShopRef.CODEC to ShopRef.Inline(shop()), BankRef.CODEC to buyer, BankRef.CODEC to apples))
            // The cast, which also smart-casts codec for the encodeStart call, lets one loop feed
            // ShopRef and BankRef values through codecs of differing types.
            assertEquals(ref, (codec as Codec<Any>).parse(ops, codec.encodeStart(ops, ref).getOrThrow()).getOrThrow())
        for ((codec, key) in listOf(ShopRef.CODEC to "shop", BankRef.CODEC to "bank"))
            // Each bad input must fail with a message containing the paired text. The inputs are a
            // non-object, no type, a non-string type, an unknown type, and registry or inline
            // types lacking the "shop" or "bank" payload.
            for ((json, error) in listOf("1" to "Expected Map", "{}" to "Missing key \"type\"", """{"type":true}""" to "Expected String",
                """{"type":"x"}""" to "type unrecognized", """{"type":"registry"}""" to "\"$key\"", """{"type":"inline"}""" to "\"$key\"")) {
                val e = codec.read(json).error()
                // The json is the assertion message, so a failure names the input that was
                // accepted.
                assertTrue(e.isPresent && error in e.get().message(), json)
            }
    }

    @Test
    fun `the holder's adapters add, delete, rename and edit prices and stocks`() {
        // Tracing the expected result: shop() holds two categories, with index 1 later renamed to
        // meals, so "junk" sits at index 2 and is deleted. Adding to the absent name "toys"
        // appends that category. Once "gems" is deleted, toys is index 2 for the stock edit of 7,
        // and the price edit sets the first meals offer to 4.
        val m = server.merchant(shop().addCategory("junk"))
        m.delCategory(2); m.addCategory("misc"); m.addOfferToCategory("food", offer(APPLE, 3)); m.addOfferToCategory("toys", offer(EMERALD, 9))
        m.renameCategory(1, "meals"); m.delCategory("gems"); m.editOfferPrice(m.shopRef.shop[0]!!, 0, 4.bi); m.editOfferStock(2, 0, 7)
        assertEquals(Shop(Category("meals", listOf(offer(APPLE, 4), offer(APPLE, 3))), Category("misc", listOf()), Category("toys", listOf(offer(EMERALD, 9, 7)))), m.shopRef.shop)
    }

    @Test
    fun `editing one item of an offer splits it off, and deleting by stack and price`() {
        // c wraps offers in a category named "c", so results compare by contents alone.
        fun c(vararg o: Offer) = Category("c", o.toList())
        val abc = c(offer(DIAMOND, EMERALD, APPLE))
        // Editing item 1 (the emerald) of the three-item offer moves it into its own offer at
        // price 20, while the diamond and apple stay together at 10.
        assertEquals(c(offer(DIAMOND, APPLE), offer(EMERALD, 20)), abc.editOfferPrice(0, 20.bi, 1))
        // The stock edit splits the emerald off the same way, keeping price 10 and taking stock 4.
        assertEquals(c(offer(DIAMOND, APPLE), offer(EMERALD, 10, 4)), abc.editOfferStock(0, 4, 1))
        // Deleting by stack removes only the emerald from the offer; the stack's count of 3 does
        // not prevent the match.
        assertEquals(c(offer(DIAMOND, APPLE)), abc.del(class_1799(EMERALD, 3)))
        // With a price given, only the diamond offer at 100 is removed; the diamond at 50 and the
        // apple at 100 remain.
        assertEquals(c(offer(DIAMOND, 50), offer(APPLE, 100)), c(offer(DIAMOND, 100), offer(DIAMOND, 50), offer(APPLE, 100)).del(class_1799(DIAMOND), 100.bi))
    }

    @Test
    fun `edits of a missing category, offer or item leave the shop unchanged`() {
        // Category 1 gets an extra offer with two items, so item index 7 below is out of range for
        // it.
        val m = server.merchant(shop().addOfferToCategory(1, offer(DIAMOND, EMERALD)))
        val before = m.shopRef
        val (g, f) = before.shop.categories
        // Every target here is absent: category index 5, the name "none", offer index 9, and item
        // 7 of a two-item offer.
        m.renameCategory(5, "x"); m.delCategory("none")
        m.editOfferPrice(g, 9, 1.bi); m.editOfferPrice(f, 1, 1.bi, 7)
        m.delOfferFromCategory(g, 9); m.delCategory(5)
        assertEquals(before, m.shopRef)
    }

    @Test
    fun `a bank prices a stack by the first offer matching its required components`() {
        // d makes a diamond stack with MODE set to the given value; the cast to Any? lets null be
        // passed as well as enum values.
        fun d(mode: Any?) = class_1799(DIAMOND).apply { method_57379(MODE as class_9331<Any?>, mode) }
        // The first offer pairs a diamond carrying SAVE_SHOP with MODE as its required component;
        // the two later offers require nothing.
        val bank = Bank(Offer(d(SAVE_SHOP), 30.bi) to listOf(MODE), offer(DIAMOND, 10) to listOf(), offer(DIAMOND, 99) to listOf())
        // SAVE_SHOP matches the first offer for 30. EDIT_SHOP and no mode fail its MODE check and
        // take the next match at 10, never the 99 behind it. An apple matches nothing and is
        // priced 0.
        assertEquals(listOf(30, 10, 10, 0).map { it.bi }, listOf(d(SAVE_SHOP), d(EDIT_SHOP), d(null), class_1799(APPLE)).map(bank::getPrice))
    }
}

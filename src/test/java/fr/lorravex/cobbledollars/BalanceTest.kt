/*
 * Tests player balances on a TestHost server, covering five areas: keeping the balance across
 * leaving and joining, earnings with the income multiplier and event cancellation, offline
 * credits, the account listing, and shop purchase limits. JUnit makes a new instance per test, so
 * each test gets a new server and player Ash. reset clears earned-event handlers and restores the
 * multiplier to 1.0, so subscriptions and settings do not carry over.
 */
package fr.lorravex.cobbledollars

import com.google.gson.JsonParser
import fr.lorravex.cobbledollars.TestHost.APPLE
import fr.lorravex.cobbledollars.TestHost.client
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEvents
import fr.lorravex.cobbledollars.common.utils.extensions.addOfflineCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.canBuy
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.earnCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.getAccountFile
import fr.lorravex.cobbledollars.common.utils.extensions.getAllPlayerCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.getMaxAmountObtainable
import fr.lorravex.cobbledollars.common.utils.extensions.getMaxAmountPurchasable
import java.math.BigInteger
import java.util.UUID
import net.minecraft.class_1799
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BalanceTest {
    private val server = TestHost.server()
    private val ash = server.player("Ash")
    /**
     * Shorthand that turns an Int into a BigInteger, as in 42.big.
     */
    private val Int.big get() = toBigInteger()

    @AfterEach
    fun reset() {
        CobbleDollarsEvents.COBBLE_DOLLARS_EARNED.handlers.clear()
        CobbleDollars.config.cobbleDollarsIncomeMultiplier = 1.0
    }

    @Test
    fun `the balance is kept in the player's saved data and account file across leaving and joining`() {
        ash.cobbleDollars = 42.big
        server.leave(ash)
        // After leaving, the account file for Ash's UUID holds JSON with the name and balance, and
        // rejoining as Ash restores 42.
        val account = JsonParser.parseString(ash.method_5667().getAccountFile(server).readText()).asJsonObject
        assertEquals("Ash", account["name"].asString)
        assertEquals(42.big, account["cobbledollars"].asBigInteger)
        assertEquals(42.big, server.player("Ash").cobbleDollars)
    }

    @Test
    fun `earnings apply the truncated multiplier, can be canceled and are never negative`() {
        CobbleDollars.config.cobbleDollarsIncomeMultiplier = 1.5
        // With multiplier 1.5, 15 becomes 22.5, truncated to 22, when applyMultiplier is true;
        // without it, 15 is added as is, giving 22 + 15 = 37.
        assertTrue(ash.earnCobbleDollars(15.big, applyMultiplier = true))
        assertTrue(ash.earnCobbleDollars(15.big))
        assertEquals(37.big, ash.cobbleDollars)
        // A negative amount is refused, and the call returns false.
        assertFalse(ash.earnCobbleDollars((-1).big))
        CobbleDollarsEvents.COBBLE_DOLLARS_EARNED.subscribe { if (it.amount > 100.big) it.cancel() }
        // The subscriber cancels amounts above 100, so 101 is refused and the balance stays at 37.
        assertFalse(ash.earnCobbleDollars(101.big))
        assertEquals(37.big, ash.cobbleDollars)
    }

    @Test
    fun `offline earnings, legacy ones included, are credited once on joining`() {
        val misty = UUID.nameUUIDFromBytes("Misty".toByteArray())
        assertTrue(misty.addOfflineCobbleDollars(server, 30.big))
        assertTrue(misty.addOfflineCobbleDollars(server, 20.big))
        // Writes a JSON file at cobbledollars/<uuid>.json with offlineEarnings 7, alongside the 30
        // and 20 added above.
        server.method_27050(net.minecraft.class_5218.field_24188).resolve("cobbledollars/$misty.json").toFile()
            .apply { parentFile.mkdirs() }.writeText("""{"offlineEarnings": 7}""")
        val player = server.player("Misty")
        // Joining credits 7 + 30 + 20 = 57, and the 7 is reported in its own message before the
        // combined 50.
        assertEquals(57.big, player.cobbleDollars)
        assertEquals(listOf("You earned 7 CobbleDollars while offline", "You earned 50 CobbleDollars while offline"),
            player.client.messages.map { it.string })
        server.leave(player)
        // Rejoining gives the same 57, so offline earnings are credited only once.
        assertEquals(57.big, server.player("Misty").cobbleDollars)
    }

    @Test
    fun `every account is listed, and an unreadable file is skipped`() {
        ash.cobbleDollars = 5.big
        server.leave(ash)
        // A file holding only { is not valid JSON, so the listing skips it and shows only Ash.
        UUID.randomUUID().getAccountFile(server).writeText("{")
        assertEquals(mapOf("Ash" to 5.big), server.getAllPlayerCobbleDollars())
    }

    @Test
    fun `the shop screen's purchase limits`() {
        ash.cobbleDollars = 250.big
        // 250 with a price of 100 gives 2 by integer division, a zero price gives the cap of 9999
        // instead of dividing by zero, and a price of 1 gives 250.
        assertEquals(2, ash.getMaxAmountPurchasable(100.big))
        assertEquals(9999, ash.getMaxAmountPurchasable(BigInteger.ZERO))
        assertEquals(250, ash.getMaxAmountPurchasable(1.big))
        assertTrue(ash.canBuy(250.big))
        assertFalse(ash.canBuy(251.big))
        // canBuy is true up to the balance itself, and false above it or for a null price.
        assertFalse(ash.canBuy(null))
        ash.method_31548().field_7547[0] = class_1799(APPLE, 40)
        // With 40 apples in slot 0, the room left is 35 empty slots of 64 plus the 24 still free
        // in that stack, 2264 in all.
        assertEquals(35 * 64 + 24, ash.getMaxAmountObtainable(class_1799(APPLE)))
    }
}

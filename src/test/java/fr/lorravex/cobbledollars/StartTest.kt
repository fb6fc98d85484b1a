/*
 * Starts a server with shop() as its default shop and a bank buying diamonds at 80, then joins one
 * player. It checks that the player is a CobbleDollarsPlayer and that MixinAgent.ERRORS is empty.
 * It also checks that the client received sync_shop_config and holds both defaults as inline
 * references.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.TestHost.client
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.utils.CobbleDollarsPlayer
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import net.fabricmc.loader.impl.MixinAgent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `a joining player has a balance and its client gets the server's default shop and bank`() {
        val bank = Bank(TestHost.offer(TestHost.DIAMOND, 80) to emptyList())
        val player = TestHost.server(TestHost.shop(), bank).player("Ash")
        assertTrue(player is CobbleDollarsPlayer)
        // Any throwable recorded in MixinAgent.ERRORS fails the test here.
        assertEquals(listOf<Throwable>(), MixinAgent.ERRORS)
        assertEquals(ShopRef.Inline(TestHost.shop()), ClientShopConfig.defaultShop)
        assertEquals(BankRef.Inline(bank), ClientShopConfig.bankRef)
        assertTrue(player.client.received.any { it.method_12832() == "sync_shop_config" })
    }
}

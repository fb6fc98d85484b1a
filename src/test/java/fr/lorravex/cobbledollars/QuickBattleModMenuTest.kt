/*
 * Tests the CobbleDollars payout from the Quick Battle integration and the config screen offered
 * to Mod Menu. Both tests change the global CobbleDollars.config. A copy taken when the test
 * instance is built is therefore put back and saved after each test, so that no edit reaches
 * config.json or later tests.
 */
package fr.lorravex.cobbledollars

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import fr.lorravex.cobbledollars.TestHost.client
import fr.lorravex.cobbledollars.TestHost.player
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.gui.screen.ClientConfigScreen
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2561
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import quick.battle.QuickPokemon
import quick.battle.network.QuickBattleInitiatePacket

class QuickBattleModMenuTest {
    private val server = TestHost.server()
    /**
     * Copied before any test edits the config; restore assigns this separate object back and
     * writes it to disk.
     */
    private val saved = CobbleDollars.config.copy()
    private val ash = server.player("Ash")

    @AfterEach
    fun restore() {
        CobbleDollars.config = saved
        CobbleDollars.saveConfig()
    }

    @Test
    fun `a quick battle awards the target's level times the multiplier, only when enabled`() {
        // The target is the level-15 pokemon: 15 × 1.5 = 22.5, and the expected 22 shows that the
        // fraction is dropped.
        val battle = QuickBattleInitiatePacket("tackle", QuickPokemon(30), QuickPokemon(15), server.player("Misty"))
        CobbleDollars.config.cobbleDollarsIncomeMultiplier = 1.5
        CobbleDollars.config.earnCobbleDollarsFromQuickBattle = true
        battle.handle(ash)
        assertEquals(22.toBigInteger(), ash.cobbleDollars)
        CobbleDollars.config.earnCobbleDollarsFromQuickBattle = false
        // With the flag off, the same battle pays nothing, so the balance stays at 22.
        battle.handle(ash)
        assertEquals(22.toBigInteger(), ash.cobbleDollars)
    }

    @Test
    fun `the modmenu factory's config screen shows, edits and saves the config, then returns to the parent`() {
        CobbleDollars.config.cobbleDollarsIncomeMultiplier = 1.25
        CobbleDollars.config.earnCobbleDollarsFromQuickBattle = true
        val parent = object : class_437(class_2561.method_43470("parent")) {}
        // Exactly one modmenu entrypoint must exist; its factory builds the screen around the
        // given parent.
        val screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi::class.java)
            .single().modConfigScreenFactory.create(parent)
        assertEquals(ClientConfigScreen::class.java, screen.javaClass)
        ash.client.method_1507(screen)
        // The children come in this order: the multiplier text box, the quick-battle toggle and
        // the done button.
        val (box, toggle, done) = screen.method_25396()
        box as class_342; toggle as class_4185
        assertEquals("1.25", box.method_1882())
        assertEquals("Earn from Quick Battle: true", toggle.method_25369().string)
        box.method_1852("2.5")
        toggle.method_25306()
        assertEquals("Earn from Quick Battle: false", toggle.method_25369().string)
        (done as class_4185).method_25306()
        val file = TestHost.configDir.resolve("cobbledollars/config.json").toFile().readText()
        val json = JsonParser.parseString(file).asJsonObject
        assertEquals(2.5, json["cobbleDollarsIncomeMultiplier"].asDouble)
        assertEquals(false, json["earnCobbleDollarsFromQuickBattle"].asBoolean)
        assertEquals(2.5, CobbleDollars.config.cobbleDollarsIncomeMultiplier)
        assertEquals(false, CobbleDollars.config.earnCobbleDollarsFromQuickBattle)
        assertSame(parent, ash.client.field_1755)
    }
}

/*
 * Registers with Mod Menu so that its config entry for this mod opens a ClientConfigScreen.
 */
package fr.lorravex.cobbledollars.fabric.client

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi
import fr.lorravex.cobbledollars.common.client.gui.screen.ClientConfigScreen

class ModMenuImpl : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        // Each call builds a new screen and passes it the parent screen that Mod Menu supplies.
        return ConfigScreenFactory { parent -> ClientConfigScreen(parent) }
    }
}

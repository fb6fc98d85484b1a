/*
 * Carries one CobbleDollarsOmnitoolMode in a Cobblemon network packet. encode writes it to the
 * buffer as an enum constant, and decode rebuilds the packet by reading it back, so both sides
 * need the same constant order.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.class_2960
import net.minecraft.class_9129

class UpdateEditorModePacket(val newMode: CobbleDollarsOmnitoolMode) : NetworkPacket<UpdateEditorModePacket> {
    override val id: class_2960 = ID

    companion object {
        /**
         * Shared identifier, also returned by each instance's id.
         */
        val ID = cobbleDollarsResource("update_editor_mode")
        fun decode(buffer: class_9129): UpdateEditorModePacket {
            return UpdateEditorModePacket(buffer.method_10818(CobbleDollarsOmnitoolMode::class.java))
        }
    }

    override fun encode(buffer: class_9129) {
        buffer.method_10817(newMode)
    }
}

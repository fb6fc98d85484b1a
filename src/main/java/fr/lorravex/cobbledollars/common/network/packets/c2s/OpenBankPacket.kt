/*
 * Client-to-server packet under the open_bank id that carries only a merchant UUID. encode writes
 * the UUID and the companion decode reads it back, so the two must stay in step.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

class OpenBankPacket(val merchantUUID: UUID) : NetworkPacket<OpenBankPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("open_bank")

        fun decode(buffer: class_9129): OpenBankPacket {
            return OpenBankPacket(buffer.method_10790())
        }
    }
}

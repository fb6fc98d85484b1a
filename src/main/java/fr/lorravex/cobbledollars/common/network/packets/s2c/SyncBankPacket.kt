/*
 * Server message filling an opened bank menu with its bank reference and the merchant it came
 * from. The fields are written and read in constructor order.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Gives the client's bank menu [containerId] its bank.
 */
class SyncBankPacket(
    val containerId: Int,
    val bankRef: CobbleDollarsShopHolder.BankRef,
    val hasMerchant: Boolean,
    val merchantUUID: UUID
) : NetworkPacket<SyncBankPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // Container id first, so it names which open bank menu the rest is for.
        buffer.method_10804(containerId)
        // writeBank uses BankRef's stream codec, the same one the bank component uses.
        buffer.writeBank(bankRef)
        buffer.method_52964(hasMerchant)
        // Always written; when hasMerchant is false it comes from a fresh default holder, not a
        // real merchant, as openBank builds it.
        buffer.method_10797(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_bank")

        fun decode(buf: class_9129) =
            SyncBankPacket(buf.method_10816(), buf.readBank(), buf.readBoolean(), buf.method_10790())
    }
}

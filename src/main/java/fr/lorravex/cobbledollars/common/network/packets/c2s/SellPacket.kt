/*
 * Client-to-server packet under the sell id that carries a bank reference, a BigInteger sell
 * value, a merchant UUID and a hasMerchant flag. encode writes these four fields in that order and
 * decode reads them in the same order, so a change to either side must be made in the other too.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.readBigInt
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeBigInt
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.math.BigInteger
import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

class SellPacket(
    val bankRef: CobbleDollarsShopHolder.BankRef,
    val sellValue: BigInteger,
    val merchantUUID: UUID,
    val hasMerchant: Boolean
) : NetworkPacket<SellPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        buffer.writeBank(bankRef)
        buffer.writeBigInt(sellValue)
        buffer.method_10797(merchantUUID)
        buffer.method_52964(hasMerchant)
    }

    companion object {
        val ID = cobbleDollarsResource("sell")

        /**
         * Kotlin evaluates the arguments left to right, so the reads follow the same order as the
         * writes in encode.
         */
        fun decode(buf: class_9129) = SellPacket(buf.readBank(), buf.readBigInt(), buf.method_10790(), buf.readBoolean())
    }
}

/*
 * Client request to buy an offer: the offer itself, which ingredient item, how many, its category
 * and position in the shop, and the merchant. encode writes the fields in constructor order and
 * decode reads them back in that order. So adding or moving a field means changing both.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

class BuyPacket(
    val offer: Offer,
    val ingredientIndex: Int,
    val amount: Int,
    val categoryIndex: Int,
    val offerIndex: Int,
    val hasMerchant: Boolean,
    val merchantUUID: UUID
) : NetworkPacket<BuyPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        Offer.STREAM_CODEC.encode(buffer, offer)
        // Four ints follow the offer in a fixed order, ingredient index, amount, category index
        // then offer index, and decode reads them back by position.
        buffer.method_10804(ingredientIndex)
        buffer.method_10804(amount)
        buffer.method_10804(categoryIndex)
        buffer.method_10804(offerIndex)
        buffer.method_52964(hasMerchant)
        // The UUID is sent even without a merchant; hasMerchant, written just before, says whether
        // it names one.
        buffer.method_10797(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("buy")

        fun decode(buf: class_9129) = BuyPacket(
            Offer.STREAM_CODEC.decode(buf), buf.method_10816(), buf.method_10816(), buf.method_10816(),
            buf.method_10816(), buf.readBoolean(), buf.method_10790()
        )
    }
}

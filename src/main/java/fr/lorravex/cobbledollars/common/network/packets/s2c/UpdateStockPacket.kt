/*
 * Sent after a purchase with the new stock of one offer. The offer is located by category, offer
 * and ingredient index under the merchant with merchantUUID.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * The new stock of an offer of the merchant [merchantUUID], after a purchase.
 */
class UpdateStockPacket(
    val categoryIndex: Int,
    val offerIndex: Int,
    val ingredientIndex: Int,
    val newStock: Int,
    val merchantUUID: UUID
) : NetworkPacket<UpdateStockPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // The four ints are written in constructor order and decode reads them by position.
        // Swapping two in one place but not the other mixes up the indices.
        buffer.method_10804(categoryIndex)
        buffer.method_10804(offerIndex)
        buffer.method_10804(ingredientIndex)
        // Follows Offer's stock convention, with -1 for unlimited and 0 for sold out.
        buffer.method_10804(newStock)
        buffer.method_10797(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("update_stock")

        fun decode(buf: class_9129) = UpdateStockPacket(
            buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10790()
        )
    }
}

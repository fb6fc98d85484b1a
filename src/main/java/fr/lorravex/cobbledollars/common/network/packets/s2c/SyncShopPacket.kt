/*
 * Server reply that fills a shop menu just opened on the client with its shop reference, the
 * merchant it came from and whether it is in edit mode. The fields are written and read in
 * constructor order.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Gives the client's shop menu [containerId] its shop, and whether it is opened in edit mode.
 */
class SyncShopPacket(
    val containerId: Int,
    val shopRef: CobbleDollarsShopHolder.ShopRef,
    val hasMerchant: Boolean,
    val merchantUUID: UUID,
    val isEditMode: Boolean
) : NetworkPacket<SyncShopPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // Container id first, so the client can tell which open menu the packet is for.
        buffer.method_10804(containerId)
        CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.encode(buffer, shopRef)
        buffer.method_52964(hasMerchant)
        buffer.method_10797(merchantUUID)
        // The edit flag comes after the UUID, so decode reads the merchant flag third and this one
        // fifth.
        buffer.method_52964(isEditMode)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_shop")

        fun decode(buf: class_9129) = SyncShopPacket(
            buf.method_10816(), CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.decode(buf), buf.readBoolean(),
            buf.method_10790(), buf.readBoolean()
        )
    }
}

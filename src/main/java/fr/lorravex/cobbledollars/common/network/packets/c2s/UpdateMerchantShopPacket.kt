/*
 * Client request to replace the shop reference of the merchant with merchantUUID. The UUID is
 * written first, then the reference through ShopRef's stream codec, and decode reads them in that
 * order.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_9129

class UpdateMerchantShopPacket(val merchantUUID: UUID, val shopRef: CobbleDollarsShopHolder.ShopRef) :
    NetworkPacket<UpdateMerchantShopPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(merchantUUID)
        // The reference goes whole through the same stream codec the shop component uses.
        CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.encode(buffer, shopRef)
    }

    companion object {
        val ID = cobbleDollarsResource("update_merchant_shop")

        fun decode(buf: class_9129) =
            UpdateMerchantShopPacket(buf.method_10790(), CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.decode(buf))
    }
}

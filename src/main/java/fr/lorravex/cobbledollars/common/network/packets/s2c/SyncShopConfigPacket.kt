/*
 * Carries the server's default shop and bank references to a client in one message. The shop goes
 * through ShopRef's stream codec, the bank through writeBank.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Tells the client the server's default shop and bank.
 */
class SyncShopConfigPacket(val shopRef: CobbleDollarsShopHolder.ShopRef, val bankRef: CobbleDollarsShopHolder.BankRef) :
    NetworkPacket<SyncShopConfigPacket> {
    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // Shop first, bank second; decode reads them in this order, so the two functions must
        // change together.
        CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.encode(buffer, shopRef)
        buffer.writeBank(bankRef)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_shop_config")

        fun decode(buf: class_9129) =
            SyncShopConfigPacket(CobbleDollarsShopHolder.ShopRef.STREAM_CODEC.decode(buf), buf.readBank())
    }
}

/*
 * Handles a client purchase. The requested amount is clamped and the offer is checked against the
 * server's copy of the merchant's shop or the default shop. Finite stock limits and lowers the
 * amount, and then the player is charged and given the items. A missing merchant, category or
 * offer, or one differing from the server's, ends the request without effect. Stock changes reach
 * every player in the merchant's tradingPlayers.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.getMaxAmountObtainable
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.math.BigInteger

import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.server.MinecraftServer

object BuyHandler : ServerNetworkPacketHandler<BuyPacket> {
    override fun handle(packet: BuyPacket, server: MinecraftServer, player: class_3222) {
        val dimension = player.method_37908().method_27983()
        val level = server.method_3847(dimension)

        val cobbleMerchant = level?.method_14190(packet.merchantUUID) as? CobbleDollarsShopHolder

        val stack = packet.offer.items[packet.ingredientIndex]

        val maxAmountObtainable = player.getMaxAmountObtainable(stack)

        // Clamps to the range 0 to maxAmountObtainable: asking for 8 with room for 10 gives 8, and
        // a negative request gives 0, so nothing is bought.
        var realAmount = packet.amount.coerceAtMost(maxAmountObtainable).coerceAtLeast(0)

        if (packet.hasMerchant) {
            if (cobbleMerchant == null) return

            var shop = cobbleMerchant.shopRef.shop
            if (shop.categories.isEmpty()) {
                shop = CobbleDollars.shopConfig.defaultShop.shop
            }

            val category = shop[packet.categoryIndex] ?: return

            val merchantOffer = category.offers.getOrNull(packet.offerIndex) ?: return

            // The client's offer must equal the server's offer at that index, so an outdated or
            // altered price or item list is refused.
            if (merchantOffer != packet.offer) return

            // Stock 0 means sold out; a negative stock skips the block below, so it is neither
            // limited nor decremented.
            if (merchantOffer.stock == 0) return

            if (merchantOffer.stock > 0) {
                // With stock 5 and 8 requested, realAmount becomes 5 and the stock goes to 0; the
                // balance is checked before the stock changes, so an unaffordable request leaves
                // the stock untouched.
                realAmount = realAmount.coerceAtMost(merchantOffer.stock)
                if (player.cobbleDollars < packet.offer.price.multiply(BigInteger.valueOf(realAmount.toLong()))) return
                cobbleMerchant.editOfferStock(packet.categoryIndex, merchantOffer, merchantOffer.stock - realAmount)

                cobbleMerchant.tradingPlayers.forEach {
                    CobbleDollarsNetwork.sendPacketToPlayer(
                        it as class_3222,
                        UpdateStockPacket(
                            packet.categoryIndex,
                            packet.offerIndex,
                            packet.ingredientIndex,
                            merchantOffer.stock - realAmount,
                            packet.merchantUUID
                        )
                    )
                }
            }
        } else {
            val defaultShop = CobbleDollars.shopConfig.defaultShop.shop

            val category = defaultShop[packet.categoryIndex] ?: return

            val defaultOffer = category.offers.getOrNull(packet.offerIndex) ?: return

            if (defaultOffer != packet.offer) return
        }

        val boughtStack = stack.method_46651(realAmount)

        val finalPrice = packet.offer.price.multiply(BigInteger.valueOf(realAmount.toLong()))

        if (realAmount > 0)
            buy(player, boughtStack, finalPrice)
    }

    /**
     * Charges only if the balance still covers the price: with a price of 15 and a balance of 20,
     * the balance becomes 5 and the stack is handed over.
     */
    private fun buy(player: class_3222, items: class_1799, price: BigInteger) {
        if (player.cobbleDollars >= price) {
            player.cobbleDollars = player.cobbleDollars.subtract(price)
            player.method_7270(items)
            // Pitch is 2 × (0.7 × (r1 − r2) + 1); with r1 and r2 in [0,1), it ranges from 0.6 to
            // 3.4.
            player.method_37908().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_15197,
                class_3419.field_15248,
                0.2f,
                ((player.method_59922().method_43057() - player.method_59922().method_43057()) * 0.7f + 1.0f) * 2.0f
            )
            player.field_7512.method_7623()
        }
    }
}

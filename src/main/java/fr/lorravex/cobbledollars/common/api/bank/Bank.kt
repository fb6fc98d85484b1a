/*
 * Holds a map from each Offer to the components an item stack must carry for that offer to match
 * it, and answers whether a stack is covered, which entry matches and at what price. Matching is
 * done by Offer.hasItem with the entry's component list, and the first matching entry wins. CODEC
 * and STREAM_CODEC refer to entries of the BANK registry, while DIRECT_CODEC and
 * DIRECT_STREAM_CODEC encode the offers map itself.
 */
package fr.lorravex.cobbledollars.common.api.bank

import com.mojang.serialization.Codec
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.api.shop.Offer
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap
import java.math.BigInteger
import kotlin.jvm.JvmField
import net.minecraft.class_1799
import net.minecraft.class_6880
import net.minecraft.class_6899
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139
import net.minecraft.class_9331

data class Bank(val offers: Map<Offer, List<class_9331<*>>>) {

    constructor() : this(emptyMap())
    /**
     * As with mapOf, if the same offer appears in two pairs, the later pair's component list is
     * the one kept.
     */
    constructor(vararg offers: Pair<Offer, List<class_9331<*>>>) : this(mapOf(*offers))

    operator fun contains(itemStack: class_1799): Boolean {
        return offers.any { (offer, requiredComponents) -> offer.hasItem(itemStack, requiredComponents) }
    }

    /**
     * The match is the first entry in the map's iteration order, so if two offers accept the same
     * stack, that order decides which one is returned.
     */
    fun getOffer(itemStack: class_1799): Map.Entry<Offer, List<class_9331<*>>>? {
        return offers.entries.firstOrNull { (offer, requiredComponents) ->
            offer.hasItem(itemStack, requiredComponents)
        }
    }

    /**
     * Gives zero both when no offer matches and when the matching offer's price is zero.
     */
    fun getPrice(itemStack: class_1799): BigInteger {
        return getOffer(itemStack)?.key?.price ?: BigInteger.ZERO
    }

    /**
     * Sums the sizes of the arrays from each offer's ingredient, so offers whose arrays hold 3 and
     * 1 entries give 4.
     */
    fun countOffers(): Int {
        return offers.keys.sumOf { it.ingredient.method_8105().size }
    }

    companion object {

        @JvmField
        val CODEC: Codec<class_6880<Bank>> = class_6899.method_40400(CobbleDollarsRegistries.BANK)

        /**
         * A missing "required_components" field decodes to an empty list, and the pairs go through
         * the vararg constructor.
         */
        @JvmField
        val DIRECT_CODEC: Codec<Bank> = Codec.list(
            Codec.pair(
                Offer.CODEC,
                class_9331.field_49600.listOf().optionalFieldOf("required_components", emptyList()).codec()
            )
        ).xmap({ Bank(*it.map { pair -> pair.first to pair.second }.toTypedArray()) }) {
            it.offers.entries.toList().map { offer ->
                com.mojang.datafixers.util.Pair.of(offer.key, offer.value)
            }
        }

        @JvmField
        val STREAM_CODEC: class_9139<class_9129, class_6880<Bank>> =
            class_9135.method_56383(CobbleDollarsRegistries.BANK)

        /**
         * The decoded map is an Object2ObjectOpenHashMap.
         */
        @JvmField
        val DIRECT_STREAM_CODEC: class_9139<class_9129, Bank> = class_9139.method_56434(
            class_9135.method_56377(
                ::Object2ObjectOpenHashMap,
                Offer.STREAM_CODEC,
                class_9331.field_49601.method_56433(class_9135.method_56363())
            ),
            Bank::offers,
            ::Bank
        )
    }
}

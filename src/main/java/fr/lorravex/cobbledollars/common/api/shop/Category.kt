package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.class_1799
import net.minecraft.class_1856
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139
import java.math.BigInteger

/**
 * Immutable: every edit below returns a new Category, and it returns this unchanged when the
 * target is missing or nothing would change.
 */
data class Category(val name: String, val offers: List<Offer>) {

    companion object {

        /**
         * Codec for the [Category] class.
         */
        @JvmField
        val CODEC: Codec<Category> = RecordCodecBuilder.create { builder ->
            builder
                .group(
                    Codec.STRING.fieldOf("name").forGetter { it.name },
                    Offer.CODEC.listOf().fieldOf("offers").forGetter { it.offers },
                ).apply(builder, ::Category)
        }

        /**
         * Stream codec for the [Category] class.
         */
        @JvmField
        val STREAM_CODEC: class_9139<class_9129, Category> = class_9139.method_56435(
            class_9135.field_48554,
            { it.name },
            Offer.STREAM_CODEC.method_56433(class_9135.method_56363()),
            { it.offers },
            ::Category
        )
    }

    /**
     * Check if the category has an offer.
     *
     * @param item The item to check.
     * @param price The offer price.
     */
    fun hasOffer(item: class_1799, price: BigInteger): Boolean {
        // The price must match exactly; the same stack listed at another price does not count.
        return offers.any { offer ->
            offer.items.any { class_1799.method_31577(item, it) && price == offer.price }
        }
    }

    /**
     * Get an offer from the category.
     *
     * @param item The item to check.
     * @param price The offer price.
     */
    fun getOffer(item: class_1799, price: BigInteger) : Offer? {
        // Returns the first matching offer in list order, or null if there is none.
        return offers.find { offer ->
            offer.items.any { class_1799.method_31577(item, it) && price == offer.price }
        }
    }

    /**
     * Add [class_1799] with a [price] to the category.
     *
     * @param itemStack The [class_1799] to add.
     * @param price The price of the [class_1799].
     */
    fun add(itemStack: class_1799, price: BigInteger): Category {
        return copy(offers = offers + Offer(itemStack, price))
    }

    /**
     * Add an [Offer] to the category.
     *
     * @param offer The [Offer] to add.
     * @param index The index to add the [Offer] to in [offers].
     */
    fun add(offer: Offer, index: Int? = null): Category {
        return when (index) {
            // A null index appends. Any other index must lie in 0..offers.size, or MutableList.add
            // throws IndexOutOfBoundsException.
            null -> copy(offers = offers + offer)
            else -> copy(offers = offers.toMutableList().apply {
                add(index, offer)
            })
        }
    }

    /**
     * Delete an [Offer] from the category.
     *
     * @param itemStack The [class_1799] to delete.
     * @param price The price of the [class_1799] to delete.
     */
    fun del(itemStack: class_1799, price: BigInteger? = null): Category {
        // Matching offers are collected from the original list. Each one is then removed from
        // newCategory, which still holds equal Offer values, so indexOf in del(offer, …) still
        // finds them.
        val offersToModify = offers.filter { offer -> offer.items.any { class_1799.method_31577(it, itemStack) } }
        var newCategory = copy()
        offersToModify.forEach { offer ->
            if (price != null && price != offer.price) {
                return@forEach
            }
            // The itemstack index in offer.items
            val ingredientIndex = offer.items.indexOfFirst { class_1799.method_31577(it, itemStack) }
            // An offer none of whose items has the stack's item and components gives -1, and is
            // skipped rather than deleted whole.
            if (ingredientIndex != -1) {
                newCategory = newCategory.del(offer, ingredientIndex)
            }
        }
        return newCategory
    }

    /**
     * Delete an [Offer] from the category.
     *
     * @param offerIndex The index of the offer to delete in [offers].
     * @param ingredientIndex The index of the ingredient to delete in [Offer.items].
     */
    fun del(offerIndex: Int, ingredientIndex: Int = -1): Category {
        // Out-of-range indices, negative ones included, leave the category unchanged.
        val offer = offers.getOrNull(offerIndex)
        if (offer == null) {
            return this
        }
        return del(offer, ingredientIndex)
    }

    /**
     * Delete an [Offer] from the category.
     *
     * @param offer The [Offer] to delete.
     * @param ingredientIndex The index of the ingredient to delete in [Offer.items].
     */
    fun del(offer: Offer, ingredientIndex: Int = -1): Category {
        val index = offers.indexOf(offer)
        if (index == -1) {
            return this
        }

        // If ingredientIndex is set, and there are multiple ingredients in the offer, modify
        // the offer to remove the ingredient from the list.
        // Else, delete the offer
        if (ingredientIndex < 0 || offer.items.size <= 1) {
            // Removes only the first offer equal to offer.
            val newOffers = offers - offer
            return this.copy(offers = newOffers)
        }

        // Avoid IndexOutOfBoundsException
        if (ingredientIndex > offer.items.lastIndex) {
            return this
        }

        // The stacks are copied so the new ingredient shares no stack instances with the old
        // offer.
        val offerItems = offer.items.map(class_1799::method_7972).toMutableList()
        offerItems.removeAt(ingredientIndex)

        val ingredient = class_1856.method_8101(*offerItems.toTypedArray())
        val newOffer = Offer(ingredient, offer.price, offer.components, offer.stock)
        val newOffers = offers.toMutableList()
        newOffers[index] = newOffer
        return this.copy(offers = newOffers)
    }

    /**
     * Rename the category.
     *
     * @param newName The new name of the category.
     */
    fun rename(newName: String): Category {
        return this.copy(name = newName)
    }

    /**
     * Edit the price of an [Offer].
     *
     * @param offerIndex The index of the offer to edit.
     * @param newPrice The new price of the offer.
     * @param ingredientIndex The index of the ingredient to edit in [Offer.items].
     */
    fun editOfferPrice(offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Category {
        val offer = offers.getOrNull(offerIndex)
        if (offer == null) {
            return this
        }
        return editOfferPrice(offer, newPrice, ingredientIndex)
    }

    /**
     * Edit the price of an [Offer].
     *
     * @param offer The [Offer] to edit.
     * @param newPrice The new price of the offer.
     * @param ingredientIndex The index of the ingredient to edit in [Offer.items].
     */
    fun editOfferPrice(offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Category {
        // An unchanged price returns early, so the offer is not split needlessly.
        if (newPrice == offer.price) {
            return this
        }

        val index = offers.indexOf(offer)
        if (index == -1) {
            return this
        }

        // If ingredientIndex is set, and there are multiple ingredients in the offer, modify
        // the offer to remove the ingredient from the list, and create a new offer with the new ingredient
        // Else, modify the offer
        if (ingredientIndex < 0 || offer.items.size <= 1) {
            // The whole offer is repriced in place, keeping its position in offers.
            val newOffer = offer.editPrice(newPrice)
            val newOffers = offers.toMutableList()
            newOffers[index] = newOffer
            return this.copy(offers = newOffers)
        }

        // Avoid IndexOutOfBoundsException
        if (ingredientIndex > offer.items.lastIndex) {
            return this
        }

        val offerItems = offer.items.map(class_1799::method_7972).toMutableList()
        val modifiedStack = offerItems.removeAt(ingredientIndex)
        // The chosen item is split into its own offer. For example, editing item 1 of [A, B, C] at
        // 10 to 20 leaves [A, C] at 10 in place and appends [B] at 20 at the end.
        val modifiedOffer = Offer(modifiedStack, newPrice, offer.stock)

        val ingredient = class_1856.method_8101(*offerItems.toTypedArray())
        // The remaining items keep the old price, components and stock.
        val leftOffer = Offer(ingredient, offer.price, offer.components, offer.stock)

        val newOffers = offers.toMutableList()
        newOffers[index] = leftOffer
        newOffers.add(modifiedOffer)

        return this.copy(offers = newOffers)
    }

    /**
     * Edit the stock of an [Offer].
     *
     * @param offerIndex The index of the offer to edit.
     * @param newStock The new stock of the offer.
     * @param ingredientIndex The index of the ingredient to edit in [Offer.items].
     */
    fun editOfferStock(offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Category {
        val offer = offers.getOrNull(offerIndex)
        if (offer == null) {
            return this
        }
        return editOfferStock(offer, newStock, ingredientIndex)
    }

    /**
     * Edit the stock of an [Offer].
     *
     * @param offer The [Offer] to edit.
     * @param newStock The new stock of the offer.
     * @param ingredientIndex The index of the ingredient to edit in [Offer.items].
     */
    fun editOfferStock(offer: Offer, newStock: Int, ingredientIndex: Int = -1): Category {
        // Same split rules as editOfferPrice. Only the split-off item gets newStock; the rest keep
        // the old stock.
        if (newStock == offer.stock) {
            return this
        }

        val index = offers.indexOf(offer)
        if (index == -1) {
            return this
        }

        // If ingredientIndex is set, and there are multiple ingredients in the offer, modify
        // the offer to remove the ingredient from the list, and create a new offer with the new ingredient
        // Else, modify the offer
        if (ingredientIndex < 0 || offer.items.size <= 1) {
            val newOffer = offer.editStock(newStock)
            val newOffers = offers.toMutableList()
            newOffers[index] = newOffer
            return this.copy(offers = newOffers)
        }

        // Avoid IndexOutOfBoundsException
        if (ingredientIndex > offer.items.lastIndex) {
            return this
        }

        val offerItems = offer.items.map(class_1799::method_7972).toMutableList()
        val modifiedStack = offerItems.removeAt(ingredientIndex)
        val modifiedOffer = Offer(modifiedStack, offer.price, newStock)

        val ingredient = class_1856.method_8101(*offerItems.toTypedArray())
        val leftOffer = Offer(ingredient, offer.price, offer.components, offer.stock)

        val newOffers = offers.toMutableList()
        newOffers[index] = leftOffer
        newOffers.add(modifiedOffer)

        return this.copy(offers = newOffers)
    }
}

package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.serialization.Codec
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.utils.extensions.getBigInt
import kotlin.jvm.JvmField
import kotlin.jvm.optionals.getOrDefault
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_5455
import net.minecraft.class_6880
import net.minecraft.class_6899
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139
import java.math.BigInteger

/**
 * Immutable shop model: every edit below returns a new Shop through copy and leaves this one
 * untouched. Edits aimed at a name, index or category that is not present return this same
 * instance instead of throwing.
 */
data class Shop(
    val categories: List<Category>
) {
    /**
     * Lets callers write Shop(a, b) instead of building a list first; the varargs are turned into
     * a list in the given order.
     */
    constructor(vararg categories: Category) : this(categories.toList())

    /**
     * Counts the total number of offers in this shop, one per ingredient item
     */
    fun countOffers(): Int = categories.sumOf { category ->
        category.offers.sumOf { offer ->
            offer.ingredient.method_8105().size
        }
    }

    /**
     * Gets a category by index, null if not exists
     */
    operator fun get(index: Int): Category? = categories.getOrNull(index)

    /**
     * Gets a category by name, null if not exists
     */
    fun get(name: String): Category? = categories.firstOrNull { it.name == name }

    /**
     * Gets the given [category] from the shop, if exists, null otherwise
     */
    fun get(category: Category): Category? = categories.firstOrNull { it == category }

    /**
     * Checks if a category exists by name
     */
    fun hasCategory(name: String): Boolean = categories.any { it.name == name }

    /**
     * Checks if an offer matching item and price exists in any category
     */
    fun hasOffer(item: class_1799, price: BigInteger): Boolean {
        // Searches categories in list order and stops at the first category that reports a match.
        return categories.any { category -> category.hasOffer(item, price) }
    }

    /**
     * Gets an offer matching item and price from any category
     */
    fun getOffer(item: class_1799, price: BigInteger): Offer? {
        // When several categories hold a matching offer, the one from the earliest category is
        // returned.
        return categories.firstNotNullOfOrNull { category -> category.getOffer(item, price) }
    }

    /**
     * Adds a new [category] to the shop, returning the Shop with added category
     */
    fun addCategory(category: Category) = copy(
        categories = categories.plus(category)
    )

    /**
     * Adds a blank category with given [name] to the shop
     */
    fun addCategory(name: String) = copy(
        categories = categories + Category(name, emptyList())
    )

    /**
     * Deletes a given category from the Shop
     */
    fun delCategory(category: Category) = copy(
        categories = categories - category
    )

    /**
     * Deletes a given category by its [name] from the Shop
     */
    fun delCategory(name: String) = copy(
        categories = categories.filterNot { it.name == name }
    )

    /**
     * Deletes a category at the specified [index] from the shop
     */
    fun delCategory(index: Int) = copy(
        categories = categories.filterIndexed { i, _ -> i != index }
    )

    /**
     * Adds an [offer] to the category specified by [categoryName]
     */
    fun addOfferToCategory(categoryName: String, offer: Offer): Shop {
        // Category names need not be unique; the name lookup takes the first category with that
        // name, so later namesakes are never edited through these name-based overloads.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.add(offer) }
        }
    }

    /**
     * Adds an [offer] to the category at [categoryIndex]
     */
    fun addOfferToCategory(categoryIndex: Int, offer: Offer): Shop {
        // An out-of-range index makes get return null, so the shop comes back unchanged.
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.add(offer) }
        }
    }

    /**
     * Adds an [offer] to the specified [category]
     */
    fun addOfferToCategory(category: Category, offer: Offer): Shop {
        // The category is located by equality, so the caller's value must equal the stored one; a
        // category that was edited since it was fetched no longer matches and the call does
        // nothing.
        return modifyCategory(category) { it.add(offer) }
    }

    /**
     * Deletes an [itemStack] with specific [price] from the category specified by [categoryName]
     */
    fun delOfferFromCategory(categoryName: String, itemStack: class_1799, price: BigInteger? = null): Shop {
        // price is passed through as given, null included; how null is matched is decided by
        // Category.del.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.del(itemStack, price) }
        }
    }

    /**
     * Deletes an [itemStack] with specific [price] from the category at [categoryIndex]
     */
    fun delOfferFromCategory(categoryIndex: Int, itemStack: class_1799, price: BigInteger? = null): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.del(itemStack, price) }
        }
    }

    /**
     * Deletes an [itemStack] with specific [price] from the specified [category]
     */
    fun delOfferFromCategory(category: Category, itemStack: class_1799, price: BigInteger? = null): Shop {
        return modifyCategory(category) { it.del(itemStack, price) }
    }

    /**
     * Deletes an offer by [offerIndex] and optional [ingredientIndex] from the category specified by [categoryName]
     */
    fun delOfferFromCategory(categoryName: String, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
        }
    }

    /**
     * Deletes an offer by [offerIndex] and optional [ingredientIndex] from the category at [categoryIndex]
     */
    fun delOfferFromCategory(categoryIndex: Int, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
        }
    }

    /**
     * Deletes an offer by [offerIndex] and optional [ingredientIndex] from the specified [category]
     */
    fun delOfferFromCategory(category: Category, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
    }

    /**
     * Renames the category specified by [categoryName] to [newName]
     */
    fun renameCategory(categoryName: String, newName: String): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.rename(newName) }
        }
    }

    /**
     * Renames the category at [categoryIndex] to [newName]
     */
    fun renameCategory(categoryIndex: Int, newName: String): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.rename(newName) }
        }
    }

    /**
     * Renames the specified [category] to [newName]
     */
    fun renameCategory(category: Category, newName: String): Shop {
        return modifyCategory(category) { it.rename(newName) }
    }

    /**
     * Edits the price of a specific [offer] in the category specified by [categoryName]
     */
    fun editOfferPrice(categoryName: String, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
        }
    }

    /**
     * Edits the price of a specific [offer] in the category at [categoryIndex]
     */
    fun editOfferPrice(categoryIndex: Int, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
        }
    }

    /**
     * Edits the price of a specific [offer] in the specified [category]
     */
    fun editOfferPrice(category: Category, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
    }

    /**
     * Edits the price of an offer at specified [offerIndex] in the category specified by [categoryName]
     */
    fun editOfferPrice(categoryName: String, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
        }
    }

    /**
     * Edits the price of an offer at specified [offerIndex] in the category at [categoryIndex]
     */
    fun editOfferPrice(categoryIndex: Int, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
        }
    }

    /**
     * Edits the price of an offer at specified [offerIndex] in the specified [category]
     */
    fun editOfferPrice(category: Category, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
    }

    /**
     * Edits the stock of a specific [offer] in the category specified by [categoryName]
     */
    fun editOfferStock(categoryName: String, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
        }
    }

    /**
     * Edits the stock of a specific [offer] in the category at [categoryIndex]
     */
    fun editOfferStock(categoryIndex: Int, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
        }
    }

    /**
     * Edits the stock of a specific [offer] in the specified [category]
     */
    fun editOfferStock(category: Category, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
    }

    /**
     * Edits the stock of an offer at specified [offerIndex] in the category specified by [categoryName]
     */
    fun editOfferStock(categoryName: String, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
        }
    }

    /**
     * Edits the stock of an offer at specified [offerIndex] in the category at [categoryIndex]
     */
    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
        }
    }

    /**
     * Edits the stock of an offer at specified [offerIndex] in the specified [category]
     */
    fun editOfferStock(category: Category, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
    }

    /**
     * Replaces the category at its existing position, so the order of categories, and with it
     * every category index, stays the same.
     */
    private inline fun modifyCategory(category: Category, modify: (Category) -> Category): Shop {
        // indexOf compares with equals and returns the first occurrence only; if two categories
        // are equal, only the first is replaced.
        val index = categories.indexOf(category)
        // Not found: modify is never called and this is returned as is.
        if (index == -1) return this
        val newCategory = modify(category)
        // Works on a fresh mutable copy, so the list held by this Shop is never written to.
        val newCategories = categories.toMutableList().apply { this[index] = newCategory }
        return copy(categories = newCategories)
    }

    /**
     * Resolves the name first; an unknown name short-circuits to this before block runs.
     */
    private inline fun withCategory(categoryName: String, block: (Category) -> Shop): Shop {
        val category = get(categoryName) ?: return this
        return block(category)
    }

    private inline fun withCategory(categoryIndex: Int, block: (Category) -> Shop): Shop {
        val category = get(categoryIndex) ?: return this
        return block(category)
    }

    companion object {
        /**
         * Encodes a holder tied to CobbleDollarsRegistries.SHOP; DIRECT_CODEC is the one that
         * writes the categories themselves.
         */
        @JvmField
        val CODEC: Codec<class_6880<Shop>> = class_6899.method_40400(CobbleDollarsRegistries.SHOP)

        /**
         * A shop is encoded as a bare list of categories with no wrapping object; decoding keeps
         * list order, which fixes the category indices.
         */
        @JvmField
        val DIRECT_CODEC: Codec<Shop> = Category.CODEC.listOf().xmap(
            { list -> Shop(list) },
            Shop::categories
        )

        /**
         * Network counterpart of CODEC, built on the same SHOP registry.
         */
        @JvmField
        val STREAM_CODEC: class_9139<class_9129, class_6880<Shop>> =
            class_9135.method_56383(CobbleDollarsRegistries.SHOP)

        /**
         * Network counterpart of DIRECT_CODEC: the same bare category list, in the same order.
         */
        @JvmField
        val DIRECT_STREAM_CODEC: class_9139<class_9129, Shop> =
            Category.STREAM_CODEC
                .method_56433(class_9135.method_56363())
                .method_56432(
                    { list -> Shop(list) },
                    Shop::categories
                )

        /**
         * Builds a Shop from an NBT list of category compounds, each with a "Category" name and an
         * "Offers" list. Every element is cast to a compound, so any other tag type throws
         * ClassCastException.
         */
        fun read(registryAccess: class_5455, listTag: class_2499): Shop {
            val categories = listTag.map { tag ->
                val compound = tag as class_2487
                // 10 is the compound tag type id
                val offers = compound.method_10554("Offers", 10).map { offerTag ->
                    val offerCompound = offerTag as class_2487
                    // An item that fails to parse falls back to the empty stack, so it is caught
                    // by the empty check below instead of aborting the read.
                    val item = class_1799.method_57360(registryAccess, offerCompound.method_10562("Item"))
                        .getOrDefault(class_1799.field_8037)
                    // Offers with an empty item are dropped, so offer indices after reading can be
                    // lower than in the stored list. Example: stored offers A, empty, B read back
                    // as A, B, and B moves from index 2 to index 1.
                    if (!item.method_7960()) {
                        Offer(
                            item,
                            price = offerCompound.getBigInt("Price"),
                            stock = if (offerCompound.method_10545("Stock")) {
                                // Read only when the key exists; a missing "Stock" key yields -1.
                                offerCompound.method_10550("Stock")
                            } else -1
                        )
                    } else null
                }.filterNotNull()
                // Categories keep the order of listTag, which the index-based lookups and edits
                // rely on.
                Category(compound.method_10558("Category"), offers)
            }
            return Shop(categories)
        }
    }
}

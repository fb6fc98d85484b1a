/*
 * Lets a holder keep its shop and bank in one of three forms: a registry entry, an inline value,
 * or an identifier that did not resolve. The holder's shopRef and bankRef are saved to and loaded
 * from a nested "CobbleDollars" tag, with a fallback for an older "CobbleMerchantShop" layout.
 * Every shop edit reads shopRef.shop, applies one change and stores the returned Shop back as an
 * inline ref. ShopRef and BankRef each carry a map-based Codec, keyed by "type" plus "shop" or
 * "bank". Each also has a stream codec that writes a tag byte of 0, 1 or 2 before the payload.
 */
package fr.lorravex.cobbledollars.common.world.item.trading

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.extensions.getBank
import fr.lorravex.cobbledollars.common.utils.extensions.getOldShop
import fr.lorravex.cobbledollars.common.utils.extensions.getShop
import fr.lorravex.cobbledollars.common.utils.extensions.putBank
import fr.lorravex.cobbledollars.common.utils.extensions.putShop

import java.math.BigInteger
import java.util.UUID

import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2960
import net.minecraft.class_5455
import net.minecraft.class_6880
import net.minecraft.class_9129
import net.minecraft.class_9139

interface CobbleDollarsShopHolder {
    /**
     * The default methods below read and reassign shopRef and bankRef, so an implementer must give
     * these properties real mutable storage.
     */
    var shopRef: ShopRef
    var bankRef: BankRef
    var merchantUUID: UUID
    var tradingPlayers: MutableSet<class_1657>

    // region Persistence

    fun saveShopAndBank(compound: class_2487, registryAccess: class_5455) {
        // The fresh tag holds only what putShop and putBank add. It is then stored under the
        // "CobbleDollars" key that readShopAndBank looks for.
        val cobbleDollarsTag = class_2487()
        cobbleDollarsTag.putShop(shopRef, registryAccess)
        cobbleDollarsTag.putBank(bankRef, registryAccess)
        compound.method_10566("CobbleDollars", cobbleDollarsTag)
    }

    /**
     * The legacy key is checked first, so if both keys are present the old layout wins. When
     * neither key exists, shopRef and bankRef keep whatever values they had before the call.
     */
    fun readShopAndBank(compound: class_2487, registryAccess: class_5455) {
        if (compound.method_10545("CobbleMerchantShop")) {
            // Handle old data
            shopRef = compound.getOldShop(registryAccess)
            // The older layout carries no bank data, so an empty inline Bank is used instead.
            bankRef = BankRef.Inline(Bank())
        } else if (compound.method_10545("CobbleDollars")) {
            // The cast throws if the value stored under this key is not a class_2487.
            val cobbleDollarsTag = compound.method_10580("CobbleDollars") as class_2487
            shopRef = cobbleDollarsTag.getShop(registryAccess)
            bankRef = cobbleDollarsTag.getBank(registryAccess)
        }
    }

    // endregion

    // region Shop Adapters

    fun addCategory(category: Category) {
        // Every adapter follows this pattern: read the current shop, apply one change, and replace
        // shopRef with an Inline ref holding the returned Shop. A Registry ref therefore becomes a
        // detached inline copy after the first edit. A Missing ref starts from an empty Shop,
        // since that is what its shop getter yields.
        shopRef = ShopRef.Inline(shopRef.shop.addCategory(category))
    }

    fun addCategory(categoryName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.addCategory(categoryName))
    }

    fun delCategory(categoryName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.delCategory(categoryName))
    }

    fun delCategory(categoryIndex: Int) {
        shopRef = ShopRef.Inline(shopRef.shop.delCategory(categoryIndex))
    }

    fun addOfferToCategory(category: Category, offer: Offer) {
        shopRef = ShopRef.Inline(shopRef.shop.addOfferToCategory(category, offer))
    }

    fun addOfferToCategory(categoryName: String, offer: Offer) {
        // Adding to a category that does not exist creates it with the offer as its only entry.
        // For example, adding to "Balls" on a shop without that category adds Category("Balls",
        // listOf(offer)).
        shopRef = if (shopRef.shop.hasCategory(categoryName)) {
            ShopRef.Inline(shopRef.shop.addOfferToCategory(categoryName, offer))
        } else {
            ShopRef.Inline(shopRef.shop.addCategory(Category(categoryName, listOf(offer))))
        }
    }

    fun delOfferFromCategory(category: Category, offerIndex: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.delOfferFromCategory(category, offerIndex, ingredientIndex))
    }

    /**
     * The category is matched by name and the offer by stack. The price defaults to null when
     * omitted and is forwarded to Shop unchanged.
     */
    fun delOfferFromCategory(categoryName: String, stack: class_1799, price: BigInteger? = null) {
        shopRef = ShopRef.Inline(shopRef.shop.delOfferFromCategory(categoryName, stack, price))
    }

    fun renameCategory(categoryIndex: Int, newName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.renameCategory(categoryIndex, newName))
    }

    fun editOfferPrice(category: Category, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferPrice(category, offerIndex, newPrice, ingredientIndex))
    }

    /**
     * The three editOfferStock overloads differ only in how the category and offer are identified.
     * Each passes newStock and ingredientIndex straight to the matching Shop method.
     */
    fun editOfferStock(categoryIndex: Int, offer: Offer, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(categoryIndex, offer, newStock, ingredientIndex))
    }

    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(categoryIndex, offerIndex, newStock, ingredientIndex))
    }

    fun editOfferStock(category: Category, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(category, offerIndex, newStock, ingredientIndex))
    }

    // endregion

    sealed interface ShopRef {
        /**
         * The getter is evaluated on each access. A Registry ref reads the current value through
         * comp_349 on its holder. Missing returns a new empty Shop every time, so changes made to
         * that Shop are not kept anywhere.
         */
        val shop: Shop
            get() = when (this) {
                is Registry -> value.comp_349()
                is Inline -> value
                is Missing -> Shop()
            }

        data class Registry(val value: class_6880<Shop>) : ShopRef
        data class Inline(val value: Shop) : ShopRef
        /**
         * Keeps the identifier of a registry entry that could not be resolved, so it can be
         * written back out rather than lost.
         */
        data class Missing(val value: class_2960) : ShopRef

        companion object {
            @JvmField
            val CODEC: Codec<ShopRef> = object : Codec<ShopRef> {
                override fun <T> encode(
                    input: ShopRef,
                    ops: DynamicOps<T>,
                    prefix: T
                ): DataResult<T> {
                    // Builds a two-key map: "type" names the variant, and "shop" holds either the
                    // encoded registry reference or the full shop data.
                    val builder = ops.mapBuilder()

                    when (input) {
                        is Registry -> {
                            builder.add("type", ops.createString("registry"))
                            val shopIdResult = Shop.CODEC.encodeStart(ops, input.value)
                            // On failure result() is empty, so the error side is present. Its
                            // message is returned in place of a partly built map.
                            val shopId = shopIdResult.result().orElse(null)
                                ?: return DataResult.error(shopIdResult.error().get().messageSupplier())
                            builder.add("shop", shopId)
                        }

                        is Inline -> {
                            builder.add("type", ops.createString("inline"))
                            val shopResult = Shop.DIRECT_CODEC.encodeStart(ops, input.value)
                            val shop = shopResult.result().orElse(null)
                                ?: return DataResult.error(shopResult.error().get().messageSupplier())
                            builder.add("shop", shop)
                        }

                        is Missing -> {
                            // Missing is written with type "registry" and its raw identifier. A
                            // later decode then retries the registry lookup: it yields Registry if
                            // the entry now resolves, and Missing again otherwise.
                            builder.add("type", ops.createString("registry"))
                            val shopIdResult = class_2960.field_25139.encodeStart(ops, input.value)
                            val shopId = shopIdResult.result().orElse(null)
                                ?: return DataResult.error(shopIdResult.error().get().messageSupplier())
                            builder.add("shop", shopId)
                        }
                    }

                    // The finished map is merged into prefix.
                    return builder.build(prefix)
                }

                override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<ShopRef, T>> {
                    // The required pieces are checked in order: the map, then the "type" string,
                    // then the "shop" value. The first one that is absent or of the wrong kind
                    // returns an error describing the input.
                    val map = ops.getMap(input).result().orElse(null)
                        ?: return DataResult.error { "Expected Map but got: $input" }

                    val type = map.get("type")?.let {
                        ops.getStringValue(it).result().orElse(null)
                            ?: return DataResult.error { "Expected String but got: $it" }
                    } ?: return DataResult.error { "Missing key \"type\" in map: $map" }

                    val shopRef = when (type) {
                        "registry" -> {
                            val shopId = map.get("shop")
                                ?: return DataResult.error { "Missing key \"shop\" in map: $map" }

                            // A failure here is not fatal. The parse error is discarded and the
                            // same value is retried as a plain identifier below.
                            val shop = Shop.CODEC.parse(ops, shopId).result().orElse(null)

                            if (shop != null) {
                                ShopRef.Registry(shop)
                            } else {
                                // Decoding fails only when the value is not even a valid
                                // identifier. The error then carries the identifier codec's
                                // message.
                                val idResult = class_2960.field_25139.parse(ops, shopId)
                                val missingId = idResult.result().orElse(null)
                                    ?: return DataResult.error(idResult.error().get().messageSupplier())

                                ShopRef.Missing(missingId)
                            }
                        }

                        "inline" -> {
                            // An absent key errors right away. A present but malformed "shop"
                            // value yields a failed DataResult here, which is turned into an error
                            // just below.
                            val shop = map.get("shop")?.let {
                                Shop.DIRECT_CODEC.parse(ops, it)
                            } ?: return DataResult.error { "Missing key \"shop\" in map: $map" }

                            ShopRef.Inline(
                                shop.result().orElse(null)
                                    ?: return DataResult.error(shop.error().get().messageSupplier())
                            )
                        }

                        else -> return DataResult.error { "ShopRef type unrecognized: $type" }
                    }

                    return DataResult.success(Pair(shopRef, input))
                }
            }

            @JvmField
            val STREAM_CODEC: class_9139<class_9129, ShopRef> = object : class_9139<class_9129, ShopRef> {
                override fun decode(buf: class_9129): ShopRef {
                    // Reads the tag byte written by encode: 0, 1 and 2 select the variant. Any
                    // other byte gives an empty inline Shop without reading the rest of the
                    // buffer.
                    return when (buf.readByte().toInt()) {
                        0 -> Registry(Shop.STREAM_CODEC.decode(buf))
                        1 -> Inline(Shop.DIRECT_STREAM_CODEC.decode(buf))
                        2 -> Missing(class_2960.field_48267.decode(buf))
                        else -> Inline(Shop())
                    }
                }

                // Writes the tag byte first so decode knows which codec applies to the bytes that
                // follow. Unlike the map codec, this one keeps Missing under its own tag 2.
                override fun encode(buf: class_9129, shopRef: ShopRef) {
                    when (shopRef) {
                        is Registry -> {
                            buf.method_52997(0)
                            Shop.STREAM_CODEC.encode(buf, shopRef.value)
                        }

                        is Inline -> {
                            buf.method_52997(1)
                            Shop.DIRECT_STREAM_CODEC.encode(buf, shopRef.value)
                        }

                        is Missing -> {
                            buf.method_52997(2)
                            class_2960.field_48267.encode(buf, shopRef.value)
                        }
                    }
                }
            }
        }
    }

    sealed interface BankRef {
        /**
         * Mirrors ShopRef.shop: a Missing ref yields a fresh empty Bank on every access, and a
         * Registry ref reads its holder's current value.
         */
        val bank: Bank
            get() = when (this) {
                is Registry -> value.comp_349()
                is Inline -> value
                is Missing -> Bank()
            }

        data class Registry(val value: class_6880<Bank>) : BankRef
        data class Inline(val value: Bank) : BankRef
        data class Missing(val value: class_2960) : BankRef

        companion object {
            @JvmField
            val CODEC: Codec<BankRef> = object : Codec<BankRef> {
                override fun <T> encode(
                    input: BankRef,
                    ops: DynamicOps<T>,
                    prefix: T
                ): DataResult<T> {
                    // Same map layout as ShopRef's codec, with the key "bank" in place of "shop".
                    val builder = ops.mapBuilder()

                    when (input) {
                        is Registry -> {
                            builder.add("type", ops.createString("registry"))
                            val result = Bank.CODEC.encodeStart(ops, input.value)
                            val bankId = result.result().orElse(null)
                                ?: return DataResult.error(result.error().get().messageSupplier())
                            builder.add("bank", bankId)
                        }

                        is Inline -> {
                            builder.add("type", ops.createString("inline"))
                            val result = Bank.DIRECT_CODEC.encodeStart(ops, input.value)
                            val bank = result.result().orElse(null)
                                ?: return DataResult.error(result.error().get().messageSupplier())
                            builder.add("bank", bank)
                        }

                        is Missing -> {
                            // As with ShopRef, Missing is saved under type "registry". A later
                            // decode can then resolve it if the bank entry is available by then.
                            builder.add("type", ops.createString("registry"))
                            val result = class_2960.field_25139.encodeStart(ops, input.value)
                            val bankId = result.result().orElse(null)
                                ?: return DataResult.error(result.error().get().messageSupplier())
                            builder.add("bank", bankId)
                        }
                    }

                    return builder.build(prefix)
                }

                override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<BankRef, T>> {
                    // Validation order and error messages match ShopRef's decode: map first, then
                    // the "type" string, then the "bank" value.
                    val map = ops.getMap(input).result().orElse(null)
                        ?: return DataResult.error { "Expected Map but got: $input" }

                    val type = map.get("type")?.let {
                        ops.getStringValue(it).result().orElse(null)
                            ?: return DataResult.error { "Expected String but got: $it" }
                    } ?: return DataResult.error { "Missing key \"type\" in map: $map" }

                    val bankRef = when (type) {
                        "registry" -> {
                            val bankId = map.get("bank")
                                ?: return DataResult.error { "Missing key \"bank\" in map: $map" }

                            // A failed registry parse falls back to the identifier parse below,
                            // producing Missing rather than an error.
                            val bank = Bank.CODEC.parse(ops, bankId).result().orElse(null)

                            if (bank != null) {
                                Registry(bank)
                            } else {
                                val idResult = class_2960.field_25139.parse(ops, bankId)
                                val missingId = idResult.result().orElse(null)
                                    ?: return DataResult.error(idResult.error().get().messageSupplier())

                                Missing(missingId)
                            }
                        }

                        "inline" -> {
                            // An absent "bank" key errors at once. A malformed value is unwrapped
                            // into its parse error just below.
                            val bank = map.get("bank")?.let {
                                Bank.DIRECT_CODEC.parse(ops, it)
                            } ?: return DataResult.error { "Missing key \"bank\" in map: $map" }

                            Inline(
                                bank.result().orElse(null)
                                    ?: return DataResult.error(bank.error().get().messageSupplier())
                            )
                        }

                        else -> return DataResult.error { "BankRef type unrecognized: $type" }
                    }

                    return DataResult.success(Pair(bankRef, input))
                }
            }

            @JvmField
            val STREAM_CODEC: class_9139<class_9129, BankRef> = object : class_9139<class_9129, BankRef> {
                override fun decode(buf: class_9129): BankRef {
                    // Unknown tag bytes fall back to an empty inline Bank instead of failing.
                    return when (buf.readByte().toInt()) {
                        0 -> Registry(Bank.STREAM_CODEC.decode(buf))
                        1 -> Inline(Bank.DIRECT_STREAM_CODEC.decode(buf))
                        2 -> Missing(class_2960.field_48267.decode(buf))
                        else -> Inline(Bank())
                    }
                }

                // The tag bytes 0, 1 and 2 written here must stay in step with the cases in decode
                // above.
                override fun encode(buf: class_9129, bankRef: BankRef) {
                    when (bankRef) {
                        is Registry -> {
                            buf.method_52997(0)
                            Bank.STREAM_CODEC.encode(buf, bankRef.value)
                        }

                        is Inline -> {
                            buf.method_52997(1)
                            Bank.DIRECT_STREAM_CODEC.encode(buf, bankRef.value)
                        }

                        is Missing -> {
                            buf.method_52997(2)
                            class_2960.field_48267.encode(buf, bankRef.value)
                        }
                    }
                }
            }
        }
    }
}

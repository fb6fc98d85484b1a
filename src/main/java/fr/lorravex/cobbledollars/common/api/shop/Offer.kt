package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobbledollars.common.utils.extensions.readBigInt
import fr.lorravex.cobbledollars.common.utils.extensions.writeBigInt
import java.math.BigInteger
import java.util.Objects
import net.minecraft.class_1799
import net.minecraft.class_1856
import net.minecraft.class_9129
import net.minecraft.class_9139
import net.minecraft.class_9326
import net.minecraft.class_9331

/**
 * An item (or several, through the ingredient) sold at [price]. [components] are applied to every item the
 * ingredient gives; [stock] is -1 for unlimited, 0 when sold out.
 */
data class Offer(val ingredient: class_1856, val price: BigInteger, val components: class_9326, val stock: Int) {

    constructor(item: class_1799, price: BigInteger, stock: Int = -1) :
        this(class_1856.method_8101(item), price, item.method_57380(), stock)

    /**
     * The stacks this offer sells, one per ingredient item, with the offer's components.
     */
    val items: List<class_1799>
        get() = ingredient.method_8105().map { it.method_7972().apply { method_59692(components) } }

    fun editPrice(newPrice: BigInteger) = copy(price = newPrice)

    fun editStock(newStock: Int) = copy(stock = newStock)

    /**
     * Whether [stack] is one of the offer's items, with the same value for each of the [requiredComponents].
     */
    fun hasItem(stack: class_1799, requiredComponents: List<class_9331<*>>): Boolean {
        return items.any { item ->
            item.method_7909() == stack.method_7909() &&
                requiredComponents.all { item.method_57824(it) == stack.method_57824(it) }
        }
    }

    /**
     * Offers are equal when they sell the same stacks at the same price and stock, so an offer read back from
     * the network equals the one it was written from.
     */
    override fun equals(other: Any?): Boolean {
        return other is Offer && price == other.price && stock == other.stock &&
            class_1799.method_57362(items, other.items)
    }

    override fun hashCode(): Int = Objects.hash(price, stock, items.map { it.method_7909() })

    companion object {
        @JvmField
        val CODEC: Codec<Offer> = RecordCodecBuilder.create { builder ->
            builder.group(
                class_1856.field_46095.fieldOf("ingredient").forGetter { it.ingredient },
                Codec.STRING.xmap(::BigInteger, BigInteger::toString).fieldOf("price").forGetter { it.price },
                class_9326.field_49589.optionalFieldOf("components", class_9326.field_49588).forGetter { it.components },
                Codec.INT.optionalFieldOf("stock", -1).forGetter { it.stock }
            ).apply(builder, ::Offer)
        }

        @JvmField
        val STREAM_CODEC: class_9139<class_9129, Offer> = class_9139.method_56438(
            { offer, buf ->
                class_1856.field_48355.encode(buf, offer.ingredient)
                buf.writeBigInt(offer.price)
                class_9326.field_49590.encode(buf, offer.components)
                buf.writeInt(offer.stock)
            },
            { buf -> Offer(class_1856.field_48355.decode(buf), buf.readBigInt(), class_9326.field_49590.decode(buf), buf.readInt()) }
        )
    }
}

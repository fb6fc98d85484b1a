package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.math.BigInteger
import net.minecraft.class_2487
import net.minecraft.class_2509
import net.minecraft.class_5455

/**
 * Reads a number stored under [key] as any tag type; zero when absent or not a number.
 */
fun class_2487.getBigInt(key: String): BigInteger =
    method_10580(key)?.method_10714()?.toBigIntegerOrNull() ?: BigInteger.ZERO

fun class_2487.putShop(shopRef: ShopRef, registryAccess: class_5455) {
    method_10566("Shop", ShopRef.CODEC.encodeStart(registryAccess.method_57093(class_2509.field_11560), shopRef).getOrThrow())
}

fun class_2487.putBank(bankRef: BankRef, registryAccess: class_5455) {
    method_10566("Bank", BankRef.CODEC.encodeStart(registryAccess.method_57093(class_2509.field_11560), bankRef).getOrThrow())
}

/**
 * The shop saved by [putShop]; an empty inline shop when absent or unreadable.
 */
fun class_2487.getShop(registryAccess: class_5455): ShopRef = method_10580("Shop")?.let {
    ShopRef.CODEC.parse(registryAccess.method_57093(class_2509.field_11560), it).result().orElse(null)
} ?: ShopRef.Inline(Shop())

/**
 * The bank saved by [putBank]; an empty inline bank when absent or unreadable.
 */
fun class_2487.getBank(registryAccess: class_5455): BankRef = method_10580("Bank")?.let {
    BankRef.CODEC.parse(registryAccess.method_57093(class_2509.field_11560), it).result().orElse(null)
} ?: BankRef.Inline(Bank())

/**
 * The shop of a merchant saved in the old format, a "CobbleMerchantShop" list of categories.
 */
fun class_2487.getOldShop(registryAccess: class_5455): ShopRef =
    ShopRef.Inline(Shop.read(registryAccess, method_10554("CobbleMerchantShop", 10)))

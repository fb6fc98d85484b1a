/*
 * Buffer helpers: BigIntegers travel as decimal strings, so any size fits, and banks go through
 * BankRef's stream codec.
 */
package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import java.math.BigInteger
import net.minecraft.class_9129

fun class_9129.writeBigInt(value: BigInteger) {
    // Paired with readBigInt, where a string that is not a number throws.
    method_10814(value.toString())
}

fun class_9129.readBigInt(): BigInteger = BigInteger(method_19772())

fun class_9129.writeBank(bankRef: BankRef) {
    BankRef.STREAM_CODEC.encode(this, bankRef)
}

fun class_9129.readBank(): BankRef = BankRef.STREAM_CODEC.decode(this)

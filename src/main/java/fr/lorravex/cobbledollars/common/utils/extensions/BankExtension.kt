package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.api.bank.Bank
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale
import net.minecraft.class_1263

/**
 * The amount with thousands separators, e.g. 1,234,567.
 */
fun BigInteger.format(): String = NumberFormat.getIntegerInstance(Locale.US).format(this)

/**
 * What the [bank] pays for the stacks of this container: price × count of each stack it buys.
 */
fun class_1263.calculateBankValue(bank: Bank): BigInteger = bankValue(bank, false)

/**
 * Same as [calculateBankValue], and takes the stacks the bank buys out of the container.
 */
fun class_1263.clearAndCalculateBankValue(bank: Bank): BigInteger = bankValue(bank, true)

private fun class_1263.bankValue(bank: Bank, clear: Boolean): BigInteger = (0 until method_5439()).sumOf { slot ->
    val stack = method_5438(slot)
    if (stack !in bank) return@sumOf BigInteger.ZERO
    if (clear) method_5441(slot)
    bank.getPrice(stack).multiply(stack.method_7947().toBigInteger())
}

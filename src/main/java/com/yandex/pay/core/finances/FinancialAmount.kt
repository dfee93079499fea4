/*
 * Represents a non-negative money amount held as a BigDecimal, with arithmetic, comparison, locale
 * currency formatting, and Parcel and kotlinx string serialization. Each constructor stores its
 * value and rejects anything below zero with AmountException.NegativeAmount. The subtraction
 * variants differ only in what happens when the result would be negative: throw, call back, return
 * null, clamp to zero, or leave the amount unchanged. The assigning variants change amount in
 * place, so every holder of a shared instance sees the change.
 */
package com.yandex.pay.core.finances

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.core.finances.exceptions.AmountException

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = FinancialAmountSerializer::class)
public class FinancialAmount() : Parcelable, java.io.Serializable {

    /**
     * Parcelize writes and reads the amount as a string through this companion; a null string read
     * back becomes zero instead of failing.
     */
    public companion object : Parceler<FinancialAmount> {
        private val ZERO = FinancialAmount(BigDecimal.ZERO)

        override fun create(parcel: Parcel): FinancialAmount {
            return parcel.readString()?.let {
                FinancialAmount(it)
            } ?: FinancialAmount(BigDecimal.ZERO)
        }

        override fun FinancialAmount.write(parcel: Parcel, flags: Int) {
            parcel.writeString(amount.toString())
        }
    }

    /**
     * Every constructor and mutator in this class keeps this at zero or above: the checked ones
     * reject negatives and minusAssignOrZero clamps.
     */
    internal var amount: BigDecimal

    public constructor(amount: String) : this() {
        this.amount = BigDecimal(amount)
        checkGreaterThanZero()
    }

    public constructor(amount: Double) : this() {
        // BigDecimal(Double) keeps the exact binary value, so 0.1 becomes a long expansion
        // slightly above 0.1; the String constructor keeps the written digits.
        this.amount = BigDecimal(amount)
        checkGreaterThanZero()
    }

    public constructor(amount: BigDecimal) : this() {
        this.amount = amount
        checkGreaterThanZero()
    }

    /**
     * Runs before any secondary constructor body, so the no-argument constructor yields zero and
     * the others overwrite it; zero passes the check, only values below it throw.
     */
    init {
        amount = BigDecimal.ZERO
    }

    private fun checkGreaterThanZero() {
        if (amount < BigDecimal.ZERO) {
            throw AmountException.NegativeAmount()
        }
    }

    /**
     * Compares by value and ignores scale, so 1.0 against 1.00 gives 0.
     */
    public operator fun compareTo(second: FinancialAmount): Int {
        return if (amount > second.amount) 1 else if (amount < second.amount) -1 else 0
    }

    /**
     * Uses compareTo, so 2.0 equals 2.00; hashCode strips trailing zeros to match, giving both the
     * hash of 2, and maps every zero to 0.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is FinancialAmount && amount.compareTo(other.amount) == 0

    public val fractionalPart: FinancialAmount
        get() {
            // The amount is non-negative, so the remainder is too: 12.34 gives 0.34, and wholePart
            // then gives 12.00.
            val modulo = amount.remainder(BigDecimal.ONE)
            return FinancialAmount(modulo)
        }

    public val wholePart: FinancialAmount
        @Throws(AmountException.NegativeAmount::class)
        get() = minus(fractionalPart)

    public fun isInteger(): Boolean = amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0

    @Throws(AmountException.NegativeAmount::class)
    public operator fun minus(second: FinancialAmount): FinancialAmount {
        // Throws NegativeAmount when second is larger, e.g. 3 minus 5; the receiver is never
        // changed.
        return FinancialAmount(amount.subtract(second.amount))
    }


    @Throws(AmountException.NegativeAmount::class)
    public operator fun minusAssign(second: FinancialAmount) {
        // The temporary FinancialAmount throws before the assignment, so a failed call leaves
        // amount unchanged.
        amount = FinancialAmount(amount.subtract(second.amount)).amount
        checkGreaterThanZero()
    }

    public fun minusOrError(
        second: FinancialAmount,
        onError: (AmountException.NegativeAmount) -> Unit,
    ): FinancialAmount? {
        return try {
            FinancialAmount(amount.subtract(second.amount))
        } catch (e: AmountException.NegativeAmount) {
            onError(e)
            null
        }
    }

    public fun minusOrNull(second: FinancialAmount): FinancialAmount? {
        return try {
            FinancialAmount(amount.subtract(second.amount))
        } catch (e: AmountException.NegativeAmount) {
            null
        }
    }

    public fun minusOrZero(second: FinancialAmount): FinancialAmount {
        // 3 minus 5 gives 0; 5 minus 3 gives 2.
        return if (amount.subtract(second.amount) < BigDecimal.ZERO) {
            FinancialAmount(BigDecimal.ZERO)
        } else {
            FinancialAmount(amount.subtract(second.amount))
        }
    }

    public fun minusAssignOrError(
        second: FinancialAmount,
        onError: (AmountException.NegativeAmount) -> Unit,
    ) {
        try {
            // The check comes before the assignment, so on failure amount keeps its old value and
            // only onError runs; minusAssignOrSkip does the same silently.
            if (amount.subtract(second.amount) < BigDecimal.ZERO) {
                throw AmountException.NegativeAmount()
            }
            amount = amount.subtract(second.amount)
        } catch (e: AmountException.NegativeAmount) {
            onError(e)
        }
    }

    public fun minusAssignOrSkip(second: FinancialAmount) {
        try {
            if (amount.subtract(second.amount) < BigDecimal.ZERO) {
                throw AmountException.NegativeAmount()
            }
            amount = amount.subtract(second.amount)
        } catch (e: AmountException.NegativeAmount) {
            return
        }
    }

    public fun minusAssignOrZero(second: FinancialAmount) {
        // Assigns first, then clamps: 3 minus 5 leaves amount at 0.
        amount = amount.subtract(second.amount)
        if (amount < BigDecimal.ZERO) {
            amount = BigDecimal.ZERO
        }
    }

    public operator fun plus(second: FinancialAmount): FinancialAmount {
        return FinancialAmount(amount.add(second.amount))
    }

    public operator fun plusAssign(second: FinancialAmount) {
        amount = amount.add(second.amount)
    }

    public fun toBigDecimal(): BigDecimal = amount

    public fun toDouble(): Double = amount.toDouble()

    public fun toFormatted(
        localeTag: String,
        currencyCode: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        // Currency.getInstance throws IllegalArgumentException for an unknown code; the string
        // overloads only convert their arguments and delegate to the Locale and Currency version.
        val currency = Currency.getInstance(currencyCode)

        return toFormatted(
            locale = Locale.forLanguageTag(localeTag),
            currency = currency,
            isNeedToRemoveFraction = isNeedToRemoveFraction
        )
    }

    public fun toFormatted(
        localeTag: String,
        currency: Currency,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val locale = Locale.forLanguageTag(localeTag)
        return toFormatted(
            locale = locale,
            currency = currency,
            isNeedToRemoveFraction = isNeedToRemoveFraction
        )
    }

    public fun toFormatted(
        locale: Locale,
        currencyCode: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val currency = Currency.getInstance(currencyCode)

        return toFormatted(
            locale = locale,
            currency = currency,
            isNeedToRemoveFraction = isNeedToRemoveFraction
        )
    }

    public fun toFormatted(
        locale: Locale,
        currency: Currency,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        formatter.currency = currency
        // Whole amounts always drop decimals; with the flag the formatter rounds half-even by
        // default, so 12.50 in en-US USD prints $12 instead of $12.50.
        val shouldHideFraction = amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0 ||
            isNeedToRemoveFraction
        if (shouldHideFraction) {
            formatter.maximumFractionDigits = 0
        }
        return formatter.format(amount)
    }

    override fun toString(): String {
        // BigDecimal's string form may use exponent notation such as 1E+3; the String constructor
        // reads it back to an equal value.
        return amount.toString()
    }

    override fun hashCode(): Int =
        if (amount.signum() == 0) 0 else amount.stripTrailingZeros().hashCode()

}

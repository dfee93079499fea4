/*
 * Holds a counter's short and extended text with an optional icon id, and compares instances by
 * value across all three fields.
 */
package com.torletor.platform.main.android.ui.floatingaction

class CounterContent(
    val shortCounter: String,
    val icon: Int?,
    val extendedCounter: String
) {
    // Equality, hashing and string form take icon first, unlike the constructor order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterContent) return false
        return icon == other.icon &&
            shortCounter == other.shortCounter &&
            extendedCounter == other.extendedCounter
    }

    override fun hashCode(): Int {
        // A null icon seeds the hash with 0, the same seed as icon 0, so those two hash alike yet
        // stay unequal.
        var result = icon?.hashCode() ?: 0
        result = result * 31 + shortCounter.hashCode()
        return result * 31 + extendedCounter.hashCode()
    }

    override fun toString(): String =
        "CounterContent(icon=$icon, shortCounter=$shortCounter, extendedCounter=$extendedCounter)"
}

/*
 * Holds the texts and flags for a full-screen error, with hashCode and toString ordered
 * differently from the constructor.
 */
package com.lansatec.clubs.zooclub.viewstate

data class FullScreenErrorViewState(
    val errorTitle: String,
    val isLoading: Boolean,
    val isLoyaltyProfileError: Boolean,
    val isCmsHostError: Boolean,
    val errorSubTitle: String
) {
    // Flags come first in hashing and printing, the texts last.
    override fun hashCode(): Int {
        // Uses the same five properties as the generated equals, so equal states hash alike; each
        // step multiplies by 31, e.g. isLoading true then isLoyaltyProfileError false gives 1231 *
        // 31 + 1237 = 39398.
        var result = isLoading.hashCode()
        result = result * 31 + isLoyaltyProfileError.hashCode()
        result = result * 31 + isCmsHostError.hashCode()
        result = result * 31 + errorTitle.hashCode()
        return result * 31 + errorSubTitle.hashCode()
    }

    /**
     * Lists fields in hashing order, not constructor order.
     */
    override fun toString(): String =
        "FullScreenErrorViewState(isLoading=$isLoading, isLoyaltyProfileError=$isLoyaltyProfileError, " +
            "isCmsHostError=$isCmsHostError, errorTitle=$errorTitle, errorSubTitle=$errorSubTitle)"
}

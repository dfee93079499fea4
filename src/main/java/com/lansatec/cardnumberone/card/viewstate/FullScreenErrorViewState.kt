/*
 * Holds the titles, loading flag and optional network error for a full-screen error state. Its
 * close property builds a CardHomeStore refresh-all effect tagged as coming from the error screen.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.core.error.errors.BaseNetworkError

data class FullScreenErrorViewState(
    val error: BaseNetworkError?,
    val errorTitle: String,
    val errorSubTitle: String,
    val isLoading: Boolean
) {
    /**
     * This is built anew on each read. It is not a constructor property, so it takes no part in
     * equals, hashCode or toString.
     */
    val close: CardHomeStore.Effect
        get() = CardHomeStore.Effect.RefreshAll(CardHomeStore.State.RefreshType.IS_FROM_ERROR)

    // Hashes and prints the fields starting from isLoading, not in constructor order.
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = result * 31 + errorTitle.hashCode()
        result = result * 31 + errorSubTitle.hashCode()
        // A null error adds 0 to the hash.
        return result * 31 + (error?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "FullScreenErrorViewState(isLoading=$isLoading, errorTitle=$errorTitle, " +
            "errorSubTitle=$errorSubTitle, error=$error)"
}

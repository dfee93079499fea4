/*
 * Sealed set of one-off effects for the start-rate flow: lookup results, navigation, close
 * reasons, analytics and plain signals. Every leaf is final, so a when over it can be exhaustive.
 */
package com.torletor.kmp.rate.startrate.mvi

sealed interface StartRateEffect {
    /**
     * A lookup begins with Start and yields either an order or a purchase.
     */
    sealed interface OrderLookup : StartRateEffect {
        data object Start : OrderLookup
        data class SuccessOrder(val order: StartRateLoadedOrder) : OrderLookup
        data class SuccessPurchase(val purchase: StartRateLoadedPurchase) : OrderLookup
    }

    data object BackFromRate : StartRateEffect
    data object RateOrderShown : StartRateEffect
    data object Close : StartRateEffect

    data class CommentStartRateChanged(val rating: Int) : StartRateEffect

    sealed interface Analytics : StartRateEffect {
        data class EvaluateOrder(val rating: Int) : Analytics
        data object StartRateOrderShown : Analytics
        /**
         * This is a separate type from the top-level ReasonOfClose, so callers must say which one
         * they mean.
         */
        sealed interface ReasonOfClose : Analytics {
            data class TapOutArea(val orderId: String) : ReasonOfClose
            data class Swipe(val orderId: String) : ReasonOfClose
        }
    }

    sealed interface Navigation : StartRateEffect {
        data class OpenRateOrder(val ratingIndex: Int) : Navigation
    }

    sealed interface ReasonOfClose : StartRateEffect {
        data class TapOutArea(val orderId: String) : ReasonOfClose
        data class Swipe(val orderId: String) : ReasonOfClose
    }

}

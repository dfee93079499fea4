package com.torletor.platform.cart.checkout.mvi

sealed interface CheckoutAction {

    data class LoadStarter(val interval: CheckoutEffect.LoadResult.Interval) : CheckoutAction

    sealed interface InitialAction : CheckoutAction {
        data class InitRequest(
            val checkoutArguments: RequestArguments,
            val isFromSwitch: Boolean?,
            val isForced: Boolean
        ) : InitialAction {
            data class RequestArguments(
                val receivingMethod: String,
                val cartId: String?,
                val buyerId: String,
                val source: String
            )
        }
    }
}

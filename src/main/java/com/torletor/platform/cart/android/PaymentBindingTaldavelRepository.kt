package com.torletor.platform.cart.android

interface PaymentBindingTaldavelRepository {
    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun binding(bindingId: String)
}

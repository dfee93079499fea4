/*
 * Effects the store handles: a rating choice, a support request, or a wrapped screen effect.
 */
package com.torletor.kmp.rateapp.mvi

sealed interface RateAppStoreEffect {
    data class Select(val rating: Int) : RateAppStoreEffect
    data object ShowSupport : RateAppStoreEffect
    data class Public(val effect: RateAppScreenEffect) : RateAppStoreEffect
}

/*
 * Defines the effects the rating screen can send: navigation requests, a star tap carrying its
 * index, and the screen being shown.
 */
package com.torletor.platform.lentapay.rate.mvi

sealed interface LentaPayRateEffect {
    sealed interface Navigation : LentaPayRateEffect {
        data object Feedback : Navigation

        data object Close : Navigation
    }

    sealed interface Stars : LentaPayRateEffect {
        data class Clicked(val index: Int) : Stars
    }

    data object ScreenShown : LentaPayRateEffect
}

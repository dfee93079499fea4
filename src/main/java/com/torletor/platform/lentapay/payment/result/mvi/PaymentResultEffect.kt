/*
 * Lists the effects the payment result store handles: screen shown, an initial error check, and
 * navigation to payment types, rating or closing.
 */
package com.torletor.platform.lentapay.payment.result.mvi

sealed interface PaymentResultEffect {

    object ScreenShown : PaymentResultEffect

    object CheckInitialError : PaymentResultEffect

    sealed interface Navigation : PaymentResultEffect {

        object PaymentTypes : Navigation

        object Rate : Navigation

        object Close : Navigation
    }
}

/*
 * Immutable full-screen error state: a loading flag plus title and subtitle texts.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

data class FullScreenErrorViewState(
    val isLoading: Boolean,
    val errorTitle: String,
    val errorSubtitle: String,
)

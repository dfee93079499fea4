/*
 * Holds the title, subtitle and loading flag for a full-screen error view.
 */
package com.torletor.platform.bonushistory.viewstate

data class FullScreenErrorViewState(
    val isLoading: Boolean,
    val errorTitle: String,
    val errorSubTitle: String,
)

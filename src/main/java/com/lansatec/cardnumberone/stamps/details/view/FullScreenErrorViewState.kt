/*
 * Immutable value with a loading flag and an error title and subtitle.
 */
package com.lansatec.cardnumberone.stamps.details.view

data class FullScreenErrorViewState(
    val isLoading: Boolean,
    val errorTitle: String,
    val errorSubTitle: String
)

/*
 * Models the SBP block as exactly one of three states: a loading skeleton, a button with title,
 * subtitle and icon, or an error text with its own loading flag.
 */
package com.lansatec.cardnumberone.card.viewstate

import androidx.annotation.DrawableRes

sealed interface SbpViewState {
    data object Skeleton : SbpViewState
    data class Button(
        val title: String,
        val subtitle: String,
        @DrawableRes val icon: Int
    ) : SbpViewState

    data class Error(val isLoading: Boolean, val errorText: String) : SbpViewState
}

/*
 * Holds the snackbar's leading icon as its only state.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.Snackbars

data class SnackbarViewState(
    val icon: Snackbars.BodyStart.Icon
) {
    override fun toString(): String = "SnackbarViewState(text=, icon=$icon)"
}

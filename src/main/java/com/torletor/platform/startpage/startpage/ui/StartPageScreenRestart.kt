/*
 * Wraps StartPageScreen as an object that can be called as a composable function, capturing its
 * five arguments at construction and passing them on unchanged on every call.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.user.RateOrderBottomSheetVisibility

class StartPageScreenRestart(
    private val viewState: StartPageViewState,
    private val onAction: (StartPageAction) -> Unit,
    private val visibility: RateOrderBottomSheetVisibility,
    private val shouldCheckForUpdate: Boolean,
    private val onOpenDeleteMultipleOpenedAccountsAlertAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The update-check flag is a plain val Boolean here, so a different value needs a new
        // instance.
        StartPageScreen(
            viewState,
            onAction,
            visibility,
            shouldCheckForUpdate,
            onOpenDeleteMultipleOpenedAccountsAlertAction
        )
    }
}

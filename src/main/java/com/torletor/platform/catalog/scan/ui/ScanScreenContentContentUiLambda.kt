/*
 * Calls the ContentUi extension on a MutableState<Unit> receiver and passes the focus requester,
 * keyboard controller, view model and view state through unchanged.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState

internal class ScanScreenContentContentUiLambda(
    private val state: MutableState<Unit>,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val model: ScanViewModel,
    private val viewState: ScanViewState,
) {

    @Composable
    operator fun invoke() {
        state.ContentUi(
            requester = requester,
            controller = controller,
            model = model,
            viewState = viewState,
        )
    }
}

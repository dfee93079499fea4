/*
 * Renders EditableSearchComponent with the held view state, view model, focus requester, keyboard
 * controller and modifier, so the search field can be supplied as an invocable object.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import androidx.compose.runtime.Composable

internal class ScanScreenContentEditableSearchLambda(
    private val state: ScanViewState,
    private val model: ScanViewModel,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        EditableSearchComponent(
            state = state,
            model = model,
            requester = requester,
            controller = controller,
            modifier = modifier,
        )
    }
}

/*
 * Moves focus to the search input through the stored requester, then sends ScanEffect.Search.Clear
 * to the view model.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class ScanScreenContentClearSearchLambda(
    private val requester: FocusRequester,
    private val model: ScanViewModel,
) {

    operator fun invoke() {
        // requestFocus throws if the requester is not attached to a focusable node in composition.
        requester.requestFocus()
        model.effect(ScanEffect.Search.Clear)
    }
}

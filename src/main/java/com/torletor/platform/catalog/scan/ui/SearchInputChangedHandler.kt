/*
 * Search field change handler that always keeps the latest field value locally and forwards the
 * text to the view model only when two checks pass.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class SearchInputChangedHandler(
    private val state: ScanViewState,
    private val model: ScanViewModel,
    private val text: MutableState<TextFieldValue>,
    private val counter: MutableState<Number>,
) : (TextFieldValue) -> Unit {

    override fun invoke(p1: TextFieldValue) {
        text.value = p1
        val query = p1.annotatedString.text
        // A selection-only change leaves the text equal to searchText, so nothing is sent.
        if (query != state.searchText) {
            // A counter of 2 against a searchForceUpdateCounter of 3 drops the effect.
            if (counter.value.toInt() == state.searchForceUpdateCounter) {
                model.effect(ScanEffect.Search.SearchInput(p1.annotatedString.text))
            }
        }
    }

}

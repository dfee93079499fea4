/*
 * Recomposition callback for the price field. It calls PriceFilterField again with every captured
 * argument, including the shared focused state and FocusRequester. That way the redrawn field
 * keeps the same focus wiring and keyboard handling it was first composed with.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

class GoodsFiltersScreenContentLambda14(
    private val value: String,
    private val textValue: TextFieldValue,
    private val onValueChange: (GoodsFiltersIntent) -> Unit,
    private val modifier: Modifier,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val focusRequester: FocusRequester,
    private val focused: MutableState<Boolean>,
    i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed in the same order as the captured fields. The final flag comes from
        // updateChangedFlags with a fixed value, not from the incoming changed argument.
        PriceFilterField(
            value,
            textValue,
            onValueChange,
            modifier,
            keyboardOptions,
            keyboardActions,
            focusRequester,
            focused,
            composer,
            updateChangedFlags(14180737)
        )
    }
}

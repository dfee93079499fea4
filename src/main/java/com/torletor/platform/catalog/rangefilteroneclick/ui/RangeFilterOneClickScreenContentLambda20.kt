/*
 * Holds the arguments of a PriceFilterField call, a label, a text value, a change handler, a
 * modifier, keyboard options and actions, a focus requester and the field's state holder, so the
 * field can be run again against a given Composer.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

class RangeFilterOneClickScreenContentLambda20(
    private val label: String,
    private val value: TextFieldValue,
    private val function: (TextFieldValue) -> Unit,
    private val modifier: Modifier,
    private val options: KeyboardOptions,
    private val actions: KeyboardActions,
    private val requester: FocusRequester,
    private val state: MutableState<TextFieldValue>,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Both the value snapshot taken when this was built and the MutableState it came from are
        // passed. The incoming flags are replaced by updateChangedFlags(14180737).
        PriceFilterField(
            label,
            value,
            function,
            modifier,
            options,
            actions,
            requester,
            state,
            composer,
            updateChangedFlags(14180737),
        )
    }
}

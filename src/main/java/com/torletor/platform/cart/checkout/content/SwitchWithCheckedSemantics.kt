/*
 * Wraps the UI-kit switch in a box that carries the test tag and reports the checked flag as a
 * toggleable state, so UI tests can find the control by tag and read On or Off from one node.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.torletor.uikit.components.Switches

@Composable
internal fun SwitchWithCheckedSemantics(
    checked: Boolean,
    enabled: Boolean,
    testTag: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // Merging descendants folds the inner switch's semantics into this box's node, so the tag and
    // the toggle state are read from the same place.
    Box(
        modifier = modifier
            .testTag(testTag)
            .semantics(mergeDescendants = true) {
                // Передаём состояние свитча через семантику
                toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            },
        contentAlignment = Alignment.TopStart
    ) {
        Switches.Switch(
            checked = checked,
            enabled = enabled,
            onCheckedChange = onCheckedChange
        )
    }
}

/*
 * Holds one option's label, selected flag and click callback, and renders them as a SexOption when
 * invoked from composition.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable

private class SexOptionContent(
    private val label: String,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        SexOption(
            label = label,
            selected = selected,
            isError = enabled,
            onClick = onClick,
        )
    }
}

/*
 * Stores the ten arguments of CartUnpinnedButton and passes them on when invoked as a
 * parameterless composable, so the call can be prepared once and placed where a composable lambda
 * is expected.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class CartUnpinnedButtonRestart(
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val title: String,
    private val variant: Int,
    private val subtitle: String,
    private val hasCounter: Boolean,
    private val contentPadding: PaddingValues,
    private val onClick: () -> Unit,
    private val onboardState: MutableState<OnboardEditingCartFinishComposeState>,
    private val onBoundsChanged: (Rect) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Values come from immutable fields, so the button always gets what was given at
        // construction; changing any of them means building a new instance.
        CartUnpinnedButton(
            isLoading = isLoading,
            isEnabled = isEnabled,
            title = title,
            variant = variant,
            subtitle = subtitle,
            hasCounter = hasCounter,
            contentPadding = contentPadding,
            onClick = onClick,
            onboardState = onboardState,
            onBoundsChanged = onBoundsChanged
        )
    }
}

/*
 * Composable callable that draws the tutorial button with the modifier and click handler fixed at
 * construction, so it can be passed as content.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TutorialButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TutorialButton(
            modifier = modifier,
            onClick = onClick,
        )
    }
}

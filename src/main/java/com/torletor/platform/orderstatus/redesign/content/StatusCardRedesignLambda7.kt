/*
 * Renders WillBeSoonHintRedesign with the modifier given at construction.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class StatusCardRedesignLambda7(
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        WillBeSoonHintRedesign(
            modifier = modifier,
        )
    }
}

/*
 * Stateless wrapper whose composable invoke draws a spacer.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

internal class SpacerContent {
    @Composable
    operator fun invoke() = DrawSpacer()
}

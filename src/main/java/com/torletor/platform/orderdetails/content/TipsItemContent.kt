/*
 * Bundles a modifier, title, subtitle, icon painter and click handler, and forwards them unchanged
 * and in that order to TipsItem when invoked.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

internal class TipsItemContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val painter: Painter,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() = TipsItem(modifier, title, subtitle, painter, onClick)
}

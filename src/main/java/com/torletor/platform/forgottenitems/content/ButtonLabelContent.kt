/*
 * Draws a one-line button label inside a row: a small spinner while loading, otherwise the title
 * text, both tinted with the same colour.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

private class ButtonLabelContent(
    private val showLoading: Boolean,
    private val textColor: Color,
    private val normalTitle: String,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // showLoading replaces the title entirely, so the text is not drawn while the spinner
        // shows, and the RowScope receiver is not used.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(LocalAppDimens.current.miniButtonLoaderSize),
                color = textColor,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            )
        } else {
            // A title longer than the available space is cut to one line ending in an ellipsis
            // instead of wrapping.
            Texts.Footnote1Bold(
                text = normalTitle,
                color = textColor,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/*
 * Provides RowScope content that shows a progress indicator while loading and otherwise shows the
 * text in a single line of bold footnote style. Colors and stroke width come from the app's
 * composition locals, read at composition time. text, isLoading and isHighlighted are fixed at
 * construction, so a change in any of them needs a new instance.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

internal class CouponListItemRowContent(
    private val text: String,
    private val isLoading: Boolean,
    private val isHighlighted: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
        if (isLoading) {
            // size comes before padding, so the outer box is 36 dp and the 6 dp inset on each side
            // leaves a 24 dp spinner.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(36.dp)
                    .padding(6.dp),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            )
        } else {
            // isHighlighted only changes the text color between mainPrimary and backgroundPrimary
            // and has no effect while loading; maxLines = 1 keeps long text from wrapping onto a
            // second line.
            Texts.Footnote1Bold(
                text = text,
                color = if (isHighlighted)
                    LocalAppColors.current.mainPrimary
                else
                    LocalAppColors.current.backgroundPrimary,
                maxLines = 1
            )
        }
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Компонуемая лямбда вызывается напрямую с переданным Composer
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
    }
}

/*
 * Lays out a title, an optional subtitle and a loading spinner inside a fixed-height centered box,
 * with the text style and line limit chosen by variant and a footnote flag. While loading, the
 * text column stays in the layout but is fully transparent, and a progress indicator is drawn over
 * it, so the box keeps the same size in both states.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

internal class StickyCheckoutRowContent(
    private val variant: Int,
    private val isLoading: Boolean,
    private val textColor: Color,
    private val useFootnoteStyle: Boolean,
    private val title: String,
    private val subtitle: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Variant 1 gives a 25 dp box; any other value gives 40 dp.
        Box(
            modifier = Modifier.height(if (variant == 1) 25.dp else 40.dp),
            contentAlignment = Alignment.Center
        ) {
            // Alpha 0, instead of removing the column, keeps its measured width, so the content
            // does not jump when loading starts or stops.
            Column(
                modifier = Modifier
                    .alpha(if (isLoading) 0f else 1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The footnote flag wins over variant; otherwise variant 1 picks BodyBold and any
                // other value picks FootnoteSemiBold. In every branch maxLines equals variant, so
                // variant 2 allows two lines before the ellipsis.
                when {
                    useFootnoteStyle -> {
                        Texts.Footnote1SemiBold(
                            text = title,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            maxLines = variant,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    variant != 1 -> {
                        Texts.FootnoteSemiBold(
                            text = title,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            maxLines = variant,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    else -> {
                        Texts.BodyBold(
                            text = title,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            maxLines = variant,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // An empty subtitle skips both the spacer and the second text.
                if (subtitle.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.extraSmallSpacing))
                    Texts.BodyBold(
                        text = subtitle,
                        color = textColor
                    )
                }
            }

            // The Box centers the indicator over the transparent column; its size and stroke come
            // from the app dimensions.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.requiredSize(LocalAppDimens.current.iconsMediumSize),
                    color = textColor,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                )
            }
        }
    }
}

/*
 * Composable tab-label renderer that takes a BoxScope and a Tab and draws the tab's text in one
 * padded row. Spacing comes from LocalAppDimens and the text color from LocalAppColors, so the
 * label follows whatever theme values are provided above it in composition. The BoxScope argument
 * is accepted to fit the expected function type but is not read.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.receivemethod.myaddresses.Tab
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

class MyAddressesScreenContentLambda13 :
    @Composable (BoxScope, Tab) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, tab: Tab) {
        // The row is padded vertically by largeSpacing, spaces children by mediumSpacing and
        // centers them vertically; with a single text child the spacing adds no gap. The text is
        // fixed at 18 dp high and one line, so a long label is cut with an ellipsis instead of
        // wrapping.
        Row(
            modifier =
                Modifier.padding(
                    vertical = LocalAppDimens.current.largeSpacing,
                ),
            horizontalArrangement = Arrangement.spacedBy(space = LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Texts.FootnoteSemiBold(
                    text = tab.text,
                    modifier = Modifier.height(height = 18.dp),
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
        )
    }
}

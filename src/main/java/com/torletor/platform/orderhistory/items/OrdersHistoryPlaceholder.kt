/*
 * Draws a full-screen empty state with an illustration above a centered title and subtitle.
 * isOfflineMode chooses both the illustration and the line limit of the two texts. Each text gets
 * one line in normal mode and two lines in offline mode, with any overflow cut off by an ellipsis.
 */
package com.torletor.platform.orderhistory.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun OrdersHistoryPlaceholder(
    title: String,
    subtitle: String,
    isOfflineMode: Boolean = false,
) {
    // The box fills the available space and centers the column, so the block sits in the middle
    // both ways.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The drawable comes from the platform palette on each composition: offline mode uses
            // the purchase placeholder, otherwise the fullscreen one is used.
            val drawableRes = if (isOfflineMode) {
                PlatformPaletteContainer.get().drawables.offlinePurchaseEmptyPlaceholder
            } else {
                PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder
            }
            // A null contentDescription makes the image decorative for accessibility, and
            // wrapContentSize keeps it at its intrinsic size.
            Image(
                painterResource(drawableRes),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
            )
            // The title spans the full width with large spacing at the sides and top. For example,
            // a title that is too long for one line ends in an ellipsis in normal mode but wraps
            // onto a second line offline.
            Texts.H1Bold(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = 0.dp,
                    ),
                text = title, textAlign = TextAlign.Center, maxLines = if (isOfflineMode) 2 else 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The subtitle sits 4 dp below the title and follows the same side spacing and line
            // rule.
            Texts.BodyMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = 4.dp,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = 0.dp,
                    ),
                text = subtitle,
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center, maxLines = if (isOfflineMode) 2 else 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

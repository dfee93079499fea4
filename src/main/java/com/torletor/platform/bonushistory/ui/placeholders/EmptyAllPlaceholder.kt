/*
 * Renders a full-screen empty state for the bonus history: a centered column with an illustration,
 * a caller-supplied title and a fixed subtitle, plus a bottom bar holding one primary button. The
 * column and the bar are siblings in one full-size Box. The bar is therefore drawn over the bottom
 * of that area and does not push the centered content upward. The composable's only outward effect
 * is the onClick callback, which it hands to the button.
 */
package com.torletor.platform.bonushistory.ui.placeholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * The title is shown as given. onClick is never called here; it is passed straight to the button,
 * so it runs on each tap of that button.
 */
@Composable
fun EmptyAllPlaceholder(
    title: String,
    onClick: () -> Unit,
) {
    // fillMaxSize makes this Box take all the space its parent allows. Its Center alignment
    // positions the Column, while the bar sets its own alignment through align.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services treat the illustration as
            // decorative. wrapContentSize keeps the image at the painter's own size, and the
            // drawable comes from the palette returned by PlatformPaletteContainer.get().
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            // Large spacing on the start, top and end separates the title from the image.
            // fillMaxWidth combined with centered textAlign keeps wrapped lines centered on the
            // screen.
            Texts.H1Bold(
                title,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = Theme.dimens.largeSpacing,
                        end = Theme.dimens.largeSpacing
                    ),
                textAlign = TextAlign.Center
            )
            // The top gap is only 4.dp, so the subtitle reads as part of the title. maxLines = 2
            // stops longer translations at two lines.
            Texts.BodyMedium(
                stringResource(R.string.bonus_history_empty_subtitle),
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = 4.dp,
                        end = Theme.dimens.largeSpacing
                    ),
                color = Theme.colors.textSecondary,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
        // The bar is aligned to BottomCenter independently of the Column. Its shadow uses tabbar
        // elevation on a shape with 20.dp rounded top corners and square bottom corners. Its
        // height comes from stickyBottomBarHeight, and its background spans the full width.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .shadow(
                    elevation = Theme.dimens.tabbarElevation,
                    shape = RoundedCornerShape(
                        topStart = CornerSize(20.dp),
                        topEnd = CornerSize(20.dp),
                        bottomEnd = ZeroCornerSize,
                        bottomStart = ZeroCornerSize
                    )
                )
                .height(Theme.dimens.stickyBottomBarHeight)
                .fillMaxWidth()
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Horizontal padding insets the button from the screen edges, and the bar's Center
            // alignment places it vertically within the bar's height.
            Buttons.PrimaryButton(
                text = stringResource(R.string.bonus_history_go_to_catalog_button),
                onClick = onClick,
                modifier = Modifier
                    .padding(horizontal = Theme.dimens.largeSpacing),
            )
        }
    }
}

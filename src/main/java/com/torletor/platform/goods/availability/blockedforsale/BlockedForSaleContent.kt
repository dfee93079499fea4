/*
 * Renders a panel that tells the user an item is blocked for sale, with a drag-handle bar, a title
 * row with a close control, body text and exactly one action button. The composable holds no
 * state: the caller's hasSecondaryButton flag decides which button appears, and all outcomes go
 * back to the caller through two callbacks. System back, the title row's close control and the
 * primary button all call onClose, so the caller alone owns dismissal. Spacing comes from
 * LocalAppDimens and colours from LocalAppColors, so both follow the app theme.
 */
package com.torletor.platform.goods.availability.blockedforsale

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

@Composable
internal fun BlockedForSaleContent(
        hasSecondaryButton: Boolean,
        onClose: () -> Unit,
        onSecondaryButtonClick: (text: String) -> Unit,
) {
    // Only the top corners are rounded so the panel looks like a sheet attached to the bottom
    // edge, and the same shape clips the Surface below.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Back presses are intercepted while this content is composed and handled exactly like the
    // close control.
    BackHandler(onBack = onClose)
    Surface(
            modifier = Modifier.clip(shape),
            color = LocalAppColors.current.backgroundPrimary,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(height = LocalAppDimens.current.mediumSpacing))
            // The handle drawable is tinted with SrcIn, which keeps its shape but replaces its
            // colour with mainDisable.
            Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn)
            )
            Spacer(Modifier.height(height = 22.dp))
            TitleRow(
                    title = stringResource(id = R.string.lp_goods_blocked_for_sale_title),
                    verticalAlignment = Alignment.CenterVertically,
                    onClose = onClose
            )
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
            Texts.BodyMedium(
                    text = stringResource(id = R.string.lp_goods_blocked_for_sale_text),
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            )
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
            if (hasSecondaryButton) {
                // The label is resolved once and passed both to the button and to the click
                // callback, so the caller receives exactly the localized text that was shown.
                val text = stringResource(id = R.string.lp_goods_blocked_for_sale_button_text)
                Buttons.SecondaryButton(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LocalAppDimens.current.largeSpacing),
                        text = text,
                        onClick = { onSecondaryButtonClick(text) }
                )
            } else {
                // Without a secondary button, the only action is an acknowledgement that closes
                // the panel through onClose.
                Buttons.PrimaryButton(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LocalAppDimens.current.largeSpacing),
                        text = stringResource(id = R.string.lp_goods_understand),
                        onClick = onClose
                )
            }
            // The bottom gap below the button matches its side padding.
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
        }
    }
}

/*
 * Renders a tappable row with a one-line label and an info icon, both tinted mainPrimary, and
 * reports a tap to the caller as a request to show the promo conditions bottom sheet.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
fun PromoMoreDetailsBlock(onEffect: (CartFinishEffect) -> Unit) {
    // Remembered so the same interaction source survives recomposition; with indication = null,
    // taps on the row draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The clickable sits on the whole Row, so tapping the label or the icon sends
    // ShowAboutPromoConditions through onEffect.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(start = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onEffect(CartFinishEffect.BottomSheet.ShowAboutPromoConditions) }
    ) {
        // A long label stays on one line and ends in an ellipsis rather than wrapping.
        Texts.FootnoteSemiBold(
            stringResource(R.string.lp_cart_details_button),
            color = LocalAppColors.current.mainPrimary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
        // The null contentDescription leaves the icon unannounced, so the label alone carries the
        // meaning; scale(1.1f) enlarges only the drawing, not the measured size.
        Image(
            painter = painterResource(PlatformPaletteContainer.get().drawables.infoWithoutBackground),
            contentDescription = null,
            modifier = Modifier
                .scale(1.1f)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(LocalAppColors.current.mainPrimary),
        )
    }
}

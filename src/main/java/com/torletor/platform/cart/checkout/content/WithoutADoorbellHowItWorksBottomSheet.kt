/*
 * Lays out a column with a bold title, four numbered explanation steps and a full-width button
 * that calls onClose. Each step is drawn by the private Paragraph as a row pairing a numbered icon
 * with its text. Spacing, sizes and text color all come from the app's composition locals, so the
 * layout follows the current theme dimensions.
 */
package com.torletor.platform.cart.checkout.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun WithoutADoorbellHowItWorksBottomSheet(onClose: () -> Unit) {
    // Horizontal and top padding come before fillMaxWidth, so the column fills the width left
    // after them; the bottom padding is applied after wrapContentSize, inside the measured
    // content.
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .wrapContentSize()
            .padding(bottom = LocalAppDimens.current.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.paddingDimensions.twentySixDpSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Texts.H3Bold(
            text = stringResource(R.string.lp_cart_dont_call_a_doorbell_title)
        )
        // The four steps differ only in icon and string; the numbered drawables 1 to 4 must stay
        // in the same order as their texts.
        Paragraph(
            iconId = R.drawable.lp_cart_ic_number_1, text = stringResource(R.string.lp_cart_dont_call_a_doorbell_how_it_works_one), modifier = Modifier.fillMaxWidth()
        )
        Paragraph(
            iconId = R.drawable.lp_cart_ic_number_2, text = stringResource(R.string.lp_cart_dont_call_a_doorbell_how_it_works_two), modifier = Modifier.fillMaxWidth()
        )
        Paragraph(
            iconId = R.drawable.lp_cart_ic_number_3, text = stringResource(R.string.lp_cart_dont_call_a_doorbell_how_it_works_three), modifier = Modifier.fillMaxWidth()
        )
        Paragraph(
            iconId = R.drawable.lp_cart_ic_number_4, text = stringResource(R.string.lp_cart_dont_call_a_doorbell_how_it_works_four), modifier = Modifier.fillMaxWidth()
        )
        // The lambda only forwards to onClose; this composable holds no shown or hidden state, so
        // the caller decides how to dismiss it.
        Buttons.PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.lp_cart_close_ok),
            onClick = { onClose() }
        )
    }
}

/**
 * Draws one step: the icon first, then the text in the width left over, with both centred
 * vertically in the row.
 */
@Composable
private fun Paragraph(
    modifier: Modifier,
    text: String,
    @DrawableRes iconId: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services skip the icon, so only the text
        // beside it is read.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .padding(end = LocalAppDimens.current.largeSpacing)
                .size(LocalAppDimens.current.iconsMediumSize)
        )
        // Text is capped at six lines; anything longer is cut with an ellipsis instead of making
        // the row taller.
        Texts.BodyMedium(
            text = text,
            color = LocalAppColors.current.textPrimary,
            maxLines = 6,
            overflow = TextOverflow.Ellipsis
        )
    }
}

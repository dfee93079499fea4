/*
 * Renders a Compose bottom-sheet body about leaving an order at the door, with a bold title, three
 * numbered steps, a non-clickable hint and a close button. Each step is drawn by Paragraph, which
 * pairs a numbered drawable with body text. The sheet holds no state, and its only callback,
 * onClose, runs from the button.
 */
package com.torletor.platform.cart.door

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
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun LeaveOrderAtDoorHowItWorksBottomSheet(
    onClose: () -> Unit,
) {

    // Horizontal and top spacing come before fillMaxWidth, so the fill happens inside that
    // spacing. The small bottom spacing follows wrapContentSize and sits below the content.
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(1f)
            .wrapContentSize()
            .padding(bottom = LocalAppDimens.current.smallSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.H3Bold(
            text = stringResource(R.string.lp_cart_leave_order_at_door_title)
        )

        // Steps are separated by 26.dp. The number shown comes from the drawable, so the order of
        // these calls sets the displayed sequence.
        Paragraph(
            id = R.drawable.lp_cart_ic_number_1,
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    top = 26.dp
                ),
            text = stringResource(R.string.lp_cart_leave_order_at_door_one)
        )

        Paragraph(
            id = R.drawable.lp_cart_ic_number_2,
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    top = 26.dp
                ),
            text = stringResource(R.string.lp_cart_leave_order_at_door_two)
        )

        Paragraph(
            id = R.drawable.lp_cart_ic_number_3,
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    top = 26.dp
                ),
            text = stringResource(R.string.lp_cart_leave_order_at_door_three)
        )

        // The hint gets a tighter 14.dp gap than the 26.dp between steps.
        NonClickArea(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    top = 14.dp
                ),
            text = stringResource(R.string.lp_cart_leave_order_at_door_hint),

            )

        // The button only forwards to onClose, so hiding the sheet is left to the caller's lambda.
        Buttons.PrimaryButton(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    top = LocalAppDimens.current.largeSpacing
                ),
            text = stringResource(R.string.lp_cart_close_ok),
            onClick = { onClose() }
        )



    }
}

/**
 * Lays out one step as an icon followed by text, centred vertically against each other. The
 * caller's modifier goes on the Row, so width and spacing come from the call site.
 */
@Composable
fun Paragraph(
    modifier: Modifier,
    text: String,
    @DrawableRes id: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility reading. The end padding
        // comes before size, so it adds space beside the icon rather than shrinking it.
        Image(
            modifier = Modifier.padding(
                end = LocalAppDimens.current.largeSpacing
            ).size(LocalAppDimens.current.iconsMediumSize),
            painter = painterResource(id = id),
            contentDescription = null
        )
        // The text is not weighted in the Row, so it takes the width left after the icon and is
        // cut with an ellipsis past six lines.
        Texts.BodyMedium(
            text = text,
            color = LocalAppColors.current.textPrimary,
            maxLines = 6,
            overflow = TextOverflow.Ellipsis
        )
    }
}

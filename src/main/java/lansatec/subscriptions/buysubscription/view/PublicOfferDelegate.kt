/*
 * Shows the public-offer consent row: a text whose second part opens the policy through
 * `onPolicyClick`, and a checkbox whose checked state comes from `state` while toggles go to
 * `onAcceptedChange`.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Checkboxes

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

/**
 * Keeps no state of its own, so the caller must feed the updated `isPublicOfferAccepted` back in
 * `state` for the checkbox to change.
 */
@Composable
internal fun PublicOffer(
    state: BuySubscriptionViewState,
    onPolicyClick: () -> Unit,
    onAcceptedChange: (Boolean) -> Unit,
) = Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 12.dp
        ),
) {

    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            append(stringResource(id = R.string.agree_with_public_offer_part_1))
            append(" ")
        }

        // This annotation is never popped, so it runs from here to the end of the string and
        // covers only part 2. Part 1 and the space after it stay outside it. The empty annotation
        // value is never read; only the tag is checked.
        pushStringAnnotation(
            tag = "policy",
            annotation = ""
        )

        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            append(stringResource(id = R.string.agree_with_public_offer_part_2))
        }
    }

    // `onClick` gets the character offset of the tap. Querying `start = end = offset` returns
    // annotations covering that character, so a tap on part 1 yields an empty list and does
    // nothing.
    ClickableText(
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "policy",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.let { onPolicyClick.invoke() }
        }
    )

    // A weighted spacer takes all leftover row width, which pushes the checkbox to the right edge.
    Spacer(modifier = Modifier.weight(1f))

    Checkboxes.Checkbox(
        modifier = Modifier.size(24.dp),
        checked = state.isPublicOfferAccepted,
        enabled = true,
        onCheckedChange = onAcceptedChange
    )
}

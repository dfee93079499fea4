/*
 * Renders a one-line subtitle made of a secondary-colored prefix, a tappable link in the primary
 * color and, for ADD_GOODS_TO_ORDER only, a trailing suffix. The action picks the link text, the
 * suffix and the link's test tag. Every other action falls back to the select-another-time wording
 * with no suffix. The pieces are also joined into fullText, which the row exposes for
 * accessibility, while only the link handles taps.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.getNonScaledSp

@Composable
fun OrderCancelReasonSubtitle(
    modifier: Modifier = Modifier,
    action: OrderCancelViewState.ReasonSubtitleAction,
    onClick: () -> Unit
) {
    val prefix = stringResource(R.string.lp_cart_order_cancel_reason_subtitle_prefix)
    val actionText = when (action) {
        OrderCancelViewState.ReasonSubtitleAction.ADD_GOODS_TO_ORDER -> {
            stringResource(R.string.lp_cart_order_cancel_add_goods_to_order_link)
        }

        else -> {
            stringResource(R.string.lp_cart_order_cancel_select_another_time_link)
        }
    }
    val suffix = when (action) {
        OrderCancelViewState.ReasonSubtitleAction.ADD_GOODS_TO_ORDER -> {
            stringResource(R.string.lp_cart_order_cancel_add_goods_to_order_suffix)
        }

        else -> null
    }
    // Must match the visible pieces and their spacing: prefix P and link L give "P L", or "P L S"
    // with suffix S, so changing a separator in the Text calls means changing it here too.
    val fullText = buildString {
        append(prefix)
        append(" ")
        append(actionText)
        suffix?.let {
            append(" ")
            append(it)
        }
    }

    // Remembered so the same source survives recomposition; because it is passed with indication =
    // null, the link takes taps without a ripple.
    val linkInteractionSource = remember { MutableInteractionSource() }
    // A tag per action lets UI tests find the link that is actually shown.
    val linkTag = when (action) {
        OrderCancelViewState.ReasonSubtitleAction.ADD_GOODS_TO_ORDER -> {
            "AddGoodsToOrderLink"
        }

        else -> "SelectAnotherTimeLink"
    }

    Row(
        modifier = modifier
            .testTag("SubtitleCenter")
            // The row exposes the whole sentence as one text node
            .semantics(mergeDescendants = false) {
                text = AnnotatedString(fullText)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The trailing space here and the leading space in the suffix reproduce the single-space
        // separators in fullText.
        Text(
            text = "$prefix ",
            color = LocalAppColors.current.textSecondary,
            fontSize = getNonScaledSp(13.sp),
            fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
            lineHeight = 18.2.sp
        )
        // Only this piece is clickable, and it forwards taps straight to onClick.
        Text(
            text = actionText,
            modifier = Modifier
                .testTag(linkTag)
                .clickable(
                    interactionSource = linkInteractionSource,
                    indication = null,
                    onClick = onClick
                ),
            color = LocalAppColors.current.mainPrimary,
            fontSize = getNonScaledSp(13.sp),
            fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
            lineHeight = 18.2.sp
        )
        // Suffix is non-null only for ADD_GOODS_TO_ORDER, so other actions end the row at the
        // link.
        suffix?.let {
            Text(
                text = " $it",
                color = LocalAppColors.current.textSecondary,
                fontSize = getNonScaledSp(13.sp),
                fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
                lineHeight = 18.2.sp
            )
        }
    }
}

/*
 * Renders the rows of a bonus history list as Compose composables. LazyListOperationItem receives
 * one flattened entry and draws either a date header or an operation row. An operation row shows
 * its text, then a pill built by OperationLabelValue holding the label and an icon, then either a
 * chevron or an empty slot of the same width. Only correction rows with a receipt number react to
 * clicks, passing that number to onItemClick. lazyHistoryListItemKey builds the string key for
 * each entry.
 */
package com.torletor.platform.bonushistory.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.bonushistory.viewstate.LazyListItemViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Each field is joined with '|' after the index, so two entries with identical fields still get
 * different keys because their indexes differ.
 */
internal fun lazyHistoryListItemKey(index: Int, state: LazyListItemViewState): String =
    "${index}|${state.date}|${state.receipt}|${state.title}|${state.value}"

@Composable
internal fun DateHeader(date: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Texts.Headline(text = date)
    }
}

@Composable
internal fun LazyListOperationItem(
    date: String?,
    text: String?,
    label: String?,
    icon: Int?,
    receiptNumber: String?,
    isCorrection: Boolean,
    onItemClick: (String) -> Unit
) {
    // A non-null date makes the entry a header, and every other argument is ignored; only entries
    // with a null date become operation rows.
    if (date != null) {
        DateHeader(date)
    } else {
        OperationItem(text, label, icon, receiptNumber, isCorrection, onItemClick)
    }
}

@Composable
internal fun OperationItem(
    text: String?,
    label: String?,
    icon: Int?,
    receiptNumber: String?,
    isCorrection: Boolean,
    onItemClick: (String) -> Unit
) {
    // Only items with the flag set open their receipt on click
    val clickedReceiptNumber = if (isCorrection) receiptNumber else null

    Box(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            )
            .fillMaxWidth()
            .clickableWithoutIndication {
                // The click handler is attached to every row, but it does nothing when the row is
                // not a correction or has no receipt number.
                clickedReceiptNumber?.let { onItemClick(it) }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text whatever width the pill and trailing slot leave over, and
            // the 48dp end padding keeps a gap before the pill. Text longer than two lines is cut
            // with an ellipsis.
            Texts.BodyMedium(
                text = text ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 48.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // Operation rows need a non-null icon, because `!!` throws on null. A null label is
            // shown as empty text.
            OperationLabelValue(icon!!, label ?: "")
            if (clickedReceiptNumber != null) {
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    contentDescription = null,
                    tint = LocalAppColors.current.mainPrimary
                )
            } else {
                // The 24dp spacer matches the default Material Icon size, so pills line up in rows
                // with and without a chevron.
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }
}

@Composable
internal fun OperationLabelValue(icon: Int, text: String) {
    // RoundedCornerShape(50) means 50 percent corners, which makes a pill. The clip comes before
    // the background, so the rectangular background is cut to the pill shape.
    Box(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.mediumSpacing)
            .clip(RoundedCornerShape(50))
            .background(color = LocalAppColors.current.backgroundSecondary, shape = RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(LocalAppDimens.current.smallSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.extraSmallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.CaptionBold(
                text = text,
                color = LocalAppColors.current.mainPrimary,
                textAlign = TextAlign.Center
            )
            // icon is a drawable resource id, drawn at 16dp to the right of the label text.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/*
 * Draws one selectable cancellation reason: a one-line title above a subtitle action on the left,
 * with a radio button on the right. Tapping the row or the radio button calls the same onClick,
 * and isEnabled turns both off together. The subtitle has its own onSubtitleClick handler, so it
 * can act apart from selecting the reason.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts

@Composable
internal fun OrderCancelReasonWithSubtitleRow(
    title: String,
    action: OrderCancelViewState.ReasonSubtitleAction,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    onSubtitleClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier comes before padding, so the tap area and ripple also cover the
    // padded edges. The remembered interaction source keeps the same instance across
    // recompositions.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .testTag("Item")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = isEnabled,
                onClick = onClick,
            )
            .padding(vertical = 12.dp, horizontal = LocalAppDimens.current.largeSpacing),
    ) {
        // The weight with fill set to true gives this column all the width the radio button leaves
        // over. A long title is cut off instead of pushing the radio button out of the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f, true)
                .padding(end = LocalAppDimens.current.largeSpacing)
        ) {
            // The title is kept to one line, and any extra text ends in an ellipsis.
            Texts.BodyMedium(
                title,
                modifier = Modifier.testTag(tag = "TitleCenter"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // isEnabled is not passed here, so this subtitle gets no enabled flag from the row.
            OrderCancelReasonSubtitle(
                action = action,
                onClick = onSubtitleClick,
            )
        }

        // This reuses the row's onClick, so a tap on the radio button and a tap on the row give
        // the same selection.
        RadioButtons.RadioButton(
            modifier = Modifier.testTag(tag = "RadioButtonEnd"),
            selected = isSelected,
            enabled = isEnabled,
            onClick = onClick,
        )
    }
}

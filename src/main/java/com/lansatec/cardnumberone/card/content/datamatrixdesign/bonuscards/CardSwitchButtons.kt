/*
 * Draws a two-option switch that picks between the default and pro card segments.
 * CardSwitchButtons places two SwitchButton boxes side by side and marks one as selected by
 * comparing the given cardSegment with CardSegment.DEFAULT and CardSegment.PRO. Nothing here
 * changes the segment: the caller owns that state and must update it in the click callbacks, or
 * the selection will not move. SwitchButton turns the selected flag into shadow and border
 * styling.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun CardSwitchButtons(
    cardSegment: CardSegment,
    onDefaultClick: () -> Unit,
    onProClick: () -> Unit
) {
    // Both paddings add space outside the row, and fillMaxWidth comes after them, so the row fills
    // the width that is left inside the large horizontal inset.
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Selection comes only from cardSegment, so any segment value other than DEFAULT or PRO
        // leaves both buttons unselected.
        SwitchButton(
            modifier = Modifier
                .weight(1f)
                .testTag("CardSwitchButton"),
            text = stringResource(id = R.string.card_number_one_switch_button),
            onClick = onDefaultClick,
            selected = cardSegment == CardSegment.DEFAULT
        )
        SwitchButton(
            modifier = Modifier
                .weight(1f)
                .testTag("CardProSwitchButton"),
            text = stringResource(id = R.string.card_number_one_pro_switch_button),
            onClick = onProClick,
            selected = cardSegment == CardSegment.PRO
        )
    }
}

@Composable
fun SwitchButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    selected: Boolean
) {
    // Shadow, clip and border all use this one shape, so all three follow the same 16 dp corners.
    val shape = RoundedCornerShape(16.dp)
    // The shadow comes before the clip, so the clip does not cut it away, and the background and
    // border are drawn inside the clipped shape. When a button is not selected, its border is 0 dp
    // wide and uses the background colour. It is then invisible, so the two states differ only in
    // shadow and border.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .height(36.dp)
            .shadow(elevation = if (selected) 2.dp else 0.dp, shape = shape)
            .clip(shape)
            .background(LocalAppColors.current.backgroundPrimary)
            .border(
                BorderStroke(
                    if (selected) 1.dp else 0.dp,
                    if (selected) LocalAppColors.current.mainPrimary else LocalAppColors.current.backgroundPrimary
                ),
                shape
            )
            .clickableWithoutIndication(onClick)
    ) {
        // The small horizontal padding keeps the label away from the rounded edges, and the text
        // colour stays the same whether or not the button is selected.
        Texts.FootnoteMedium(
            text = text,
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.smallSpacing),
            color = LocalAppColors.current.textPrimary
        )
    }
}

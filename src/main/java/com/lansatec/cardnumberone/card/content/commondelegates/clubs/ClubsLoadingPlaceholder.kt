/*
 * Draws a skeleton for the clubs section while it loads: a short title bar, two equal card shapes
 * side by side, and a wide bar below. Each shape uses the loading modifier with 12.dp corners. All
 * spacing comes from LocalAppDimens, so the placeholder follows the current dimension set.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.clubs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun ClubsLoadingPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 36.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        // Title bar is 15% of the column width and 25.dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.15f)
                .height(25.dp)
                .loading(cornerRadius = 12.dp)
        )
        // The vertical padding puts largeSpacing above and below the row of cards, and
        // smallSpacing sets the gap between them.
        Row(
            modifier = Modifier
                .padding(vertical = LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing)
        ) {
            // weight(1f) on both boxes splits the row width left after the gap evenly.
            // aspectRatio(0.68f) then sets height to width / 0.68, so a card 100.dp wide is about
            // 147.dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.68f)
                    .weight(1f)
                    .loading(cornerRadius = 12.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.68f)
                    .weight(1f)
                    .loading(cornerRadius = 12.dp)
            )
        }
        // The padding comes after the 74.dp height, so the bottom largeSpacing sits inside that
        // height. The loading modifier, applied after the padding, covers only the area that
        // remains.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(74.dp)
                .padding(bottom = LocalAppDimens.current.largeSpacing)
                .loading(cornerRadius = 12.dp)
        )
    }
}

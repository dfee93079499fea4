/*
 * Holds an empty RowScope slot and the skeleton shown while the navigation block loads. The
 * skeleton emits two top-level children into its lazy item. The first is a card with 20dp rounded
 * corners on backgroundPrimary, holding an icon, two text lines and a trailing icon placeholder.
 * The second is a separate 52dp placeholder block, whose two chained paddings add up: its top
 * inset is smallSpacing plus largeSpacing. Dimensions and colors come from Theme, so spacing
 * follows the active theme.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.resources.Dimensions

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
internal val navigationEmptyRowContent: @Composable RowScope.() -> Unit = { // Intentionally empty.
}

/**
 * The card's padding comes before background, so the smallSpacing above and below is unpainted
 * margin outside the rounded card.
 */
internal val navigationLoadingItem: @Composable LazyItemScope.() -> Unit = {
    val dimens: Dimensions = Theme.dimens
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(top = dimens.smallSpacing, bottom = dimens.smallSpacing)
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(20.dp)
            )
    ) {
        // Padding comes before height, so the row is 20dp plus 43dp tall. spacedBy puts
        // largeSpacing between the two 24dp icons and the middle column, and the middle column
        // takes the remaining width through its weight.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimens.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = dimens.largeSpacing, top = 20.dp, end = dimens.largeSpacing)
                .fillMaxWidth(fraction = 1f)
                .height(43.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(size = 24.dp)
                    .loading()
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
                modifier = Modifier.weight(weight = 1f)
            ) {
                // A fixed 131dp bar above a full-width 18dp bar gives two lines of different
                // length, separated by smallSpacing.
                Box(
                    modifier = Modifier
                        .width(131.dp)
                        .height(21.dp)
                        .loading()
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(18.dp)
                        .loading()
                )
            }
            Box(
                modifier = Modifier
                    .size(size = 24.dp)
                    .loading()
            )
        }
    }
    Box(
        modifier = Modifier
            .padding(top = dimens.smallSpacing)
            .padding(all = dimens.largeSpacing)
            .fillMaxWidth(fraction = 1f)
            .height(52.dp)
            .loading()
    )
}

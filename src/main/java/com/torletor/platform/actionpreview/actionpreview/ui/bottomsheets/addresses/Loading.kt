/*
 * Draws a fixed skeleton layout from plain boxes painted by the uikit loading modifier. Sizes are
 * hard-coded in dp, while spacing, corner radii and the divider color come from LocalAppDimens and
 * LocalAppColors. It takes no parameters and keeps no state, so each call renders the same layout.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.addresses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

/** Skeleton placeholder: a header block followed by three address rows separated by dividers. */
@Composable
internal fun Loading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: padding comes before loading, so the placeholder paint
        // covers only the inset area and not the side margins.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .height(64.dp)
                .loading(
                    cornerRadius = LocalAppDimens.current.roundedCorners.small
                )
        )
        // The index feeds the divider check below, which hard-codes the last index 2. With three
        // rows, rows 0 and 1 get a divider and row 2 does not, so changing the count means
        // changing that check too.
        repeat(3) { i ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                        vertical = LocalAppDimens.current.paddingDimensions.twelveDpSpacing
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    Modifier
                        .size(207.dp, 21.dp)
                        .loading(
                            cornerRadius = LocalAppDimens.current.roundedCorners.small
                        )
                )
                // Takes all the width the two fixed boxes leave, which pushes the 24dp square to
                // the row's end.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    Modifier
                        .size(24.dp)
                        .loading(
                            cornerRadius = LocalAppDimens.current.roundedCorners.medium
                        )
                )
            }
            // No divider after the last row
            if (i != 2) {
                HorizontalDivider(color = LocalAppColors.current.backgroundSecondary)
            }
        }
    }
}

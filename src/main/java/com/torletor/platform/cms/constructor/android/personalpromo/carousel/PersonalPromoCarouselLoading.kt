/*
 * Draws a loading skeleton shaped like the personal promo carousel: a header row of two bars, a
 * scrolling row of three card blocks and, when visible is true, one wide block below. Each block
 * is styled by the loading modifier and inset by LocalAppDimens spacing, and nothing is stored, so
 * the caller only supplies the outer modifier and the flag.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

/**
 * visible defaults to true, so callers that omit it also get the bottom block.
 */
@Composable
internal fun PersonalPromoCarouselLoading(
    modifier: Modifier,
    visible: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted children share the width left after the fixed 24dp box, 8 to 2 with the
            // spacer: 100dp left gives an 80dp bar and a 20dp gap.
            Box(
                modifier = Modifier
                    .height(18.dp)
                    .weight(8f)
                    .loading(cornerRadius = 50.dp)
            )

            Spacer(modifier = Modifier.weight(2f))

            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 18.dp)
                    .loading(cornerRadius = 50.dp)
            )
        }
        // contentPadding, unlike padding, keeps the side inset inside the scrolling area, so cards
        // can scroll to the screen edge.
        LazyRow(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.largeSpacing),
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            // Three fixed 124 by 240dp cards, separated by mediumSpacing.
            items(3) {
                Box(
                    modifier = Modifier
                        .size(
                            width = 124.dp,
                            height = 240.dp
                        )
                        .loading()
                )
            }
        }

        // Bottom placeholder block, shown only when requested
        if (visible) {
            // Padding is applied before height, so the 64dp is measured inside the 24dp top
            // padding and the block takes 88dp in total.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .height(64.dp)
                    .loading(cornerRadius = 12.dp)
            )
        }
    }
}

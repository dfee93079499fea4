/*
 * Lays out the body of a rating bottom sheet: a top gap, a title row with a close action, and a
 * centred row of stars. A star click is wrapped in LentaPayRateEffect.Stars.Clicked and sent to
 * onRate.
 */
package com.torletor.platform.lentapay.rate.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.RatingStars

@Composable
fun BottomSheetContent(
    data: RatingStars.RatingStarsData,
    title: String,
    onClose: () -> Unit,
    onRate: (LentaPayRateEffect) -> Unit,
) {
    // No container is declared here, so the caller's layout decides how these elements stack.
    Spacer(Modifier.height(24.dp))

    TitleRow(
        title = title,
        verticalAlignment = Alignment.Top,
        onClose = { onClose() }
    )

    // The value from onClick goes unchanged into Stars.Clicked.
    RatingStars.LineRatingStars(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .wrapContentWidth(Alignment.CenterHorizontally),
        data = data,
        onClick = { onRate(LentaPayRateEffect.Stars.Clicked(it)) }
    )
}

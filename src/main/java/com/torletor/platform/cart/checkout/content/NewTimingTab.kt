/*
 * Draws one delivery timing tab's title as a single centred, ellipsized line of semibold footnote
 * text. The text sits in a box clipped to rounded corners, with spacing taken from the app
 * dimension values.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
private fun NewTimingTab(tab: CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.TabsViewState.Tab) {
    Box(
        modifier = Modifier.padding(vertical = 10.dp)
            .clip(RoundedCornerShape(50.dp))
            .padding(vertical = LocalAppDimens.current.smallSpacing, horizontal = LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center
    ) {
        Texts.FootnoteSemiBold(
            text = tab.title,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}

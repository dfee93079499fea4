/*
 * Draws items.summaryPaySum as bold footnote text, centered horizontally.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.uikit.components.Texts

internal class SummaryPaySumText(private val items: OrderDetailsViewState.Content.Items) {
    /**
     * Because of the BoxScope receiver, invoke can only be called inside a Box's content. The test
     * tag lets UI tests find this text, and the 12 dp padding applies to both horizontal sides.
     */
    @Composable
    operator fun BoxScope.invoke() = Texts.FootnoteBold(
        text = items.summaryPaySum,
        modifier = Modifier
            .testTag("SummaryPaySum")
            .padding(horizontal = 12.dp),
        textAlign = TextAlign.Center
    )
}

/*
 * Lays out the app bar's two-line title block as a composable lambda. The screen title sits above
 * the order description, both start-aligned and cut to one line. The subtitle colour depends on
 * `isLocationFormatUi`. Values are read from the view state captured at construction.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

internal class RateOrderTitleColumnContent(
    private val state: RateOrderViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The `AppBarTitle` and `AppBarSubtitle` test tags let UI tests find each line.
            // Renaming them breaks any lookups that use these strings.
            Texts.BodyBold(
                text = state.screenTitle,
                modifier = Modifier.testTag("AppBarTitle"),
                maxLines = 1,
                textAlign = TextAlign.Start
            )
            // When `isLocationFormatUi` is true, the description uses the theme's primary text
            // colour, so it looks as prominent as a title. Otherwise it uses the secondary text
            // colour.
            Texts.CaptionMedium(
                text = state.orderDescription,
                modifier = Modifier.testTag("AppBarSubtitle"),
                color = if (state.isLocationFormatUi) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

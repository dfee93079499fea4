/*
 * Provides two unrelated factories: a composable app-bar block built from the app-bar view state,
 * and a warning callback that goes to the recommendation feed logger.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedLogic
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

internal fun appBarTitle(
    state: OrderStatusViewState.AppBarViewState,
): @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title and subtitle are each cut to one line, and their separate test tags let UI
            // tests find each text.
            Texts.BodyBold(
                text = state.title,
                modifier = Modifier.testTag("AppBarTitle"),
                maxLines = 1,
                textAlign = TextAlign.Start,
            )
            // The subtitle takes the theme's secondary text color, which is read from the current
            // composition when the block runs.
            Texts.CaptionMedium(
                text = state.subtitle,
                modifier = Modifier.testTag("AppBarSubtitle"),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start,
            )
        }
    }

/**
 * The returned callback passes module and message in that order, with null always as the third
 * argument.
 */
internal fun logFeedWarning(
    logic: RecommendationFeedLogic,
): (String, String) -> Unit = { module, message ->
                    logic.logger.logWarning(module, message, null)
                }

/*
 * Renders a full-width clickable card whose content is SubscriptionBannerContent, styled from the
 * app's dimension, shape and color locals. Tapping anywhere on the card calls
 * onSubscriptionOfferClick.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

@Composable
fun SubscriptionBannerDelegate(
    onButtonClick: () -> Unit,
    onSubscriptionOfferClick: () -> Unit
) {
    val dimens = LocalAppDimens.current
    val shapes = LocalAppShapes.current
    val colors = LocalAppColors.current
    // Modifiers apply in order, so both paddings come before the background, shadow and click
    // handler. The outer spacing therefore stays unpainted and does not respond to taps.
    Card(
        modifier = Modifier
            .testTag("SubscriptionBanner")
            .fillMaxWidth()
            .padding(horizontal = dimens.largeSpacing)
            .padding(bottom = dimens.largeSpacing)
            .background(
                colors.backgroundPrimary,
                shape = RectangleShape
            )
            .shadow(
                elevation = dimens.elevationDefault,
                shape = shapes.cardShape
            )
            .clickable(onClick = onSubscriptionOfferClick),
        shape = shapes.cardShape
    ) {
        SubscriptionBannerContent()
    }
}

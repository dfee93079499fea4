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
import com.torletor.platform.helpers.android.onVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * Full-width banner card. onClick fires on taps inside the padded card area. onVisible is
 * forwarded to the onVisible modifier with a fixed tag and a 0.9F threshold.
 */
@Composable
fun SubscriptionBannerDelegate(
    onVisible: () -> Unit,
    onClick: () -> Unit
) {
    val dimens = LocalAppDimens.current
    val shapes = LocalAppShapes.current
    val colors = LocalAppColors.current
    // Modifier order matters here: both paddings come before background, shadow and clickable, so
    // the outer spacing is neither painted nor clickable.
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
            .clickable(onClick = onClick)
            .onVisible(
                minVisibleFraction = 0.9F,
                key = "BANNER_SUBSCRIPTION_BLOCK_KEY",
                onVisible = onVisible
            ),
        shape = shapes.cardShape
    ) {
        SubscriptionBannerContent()
    }
}

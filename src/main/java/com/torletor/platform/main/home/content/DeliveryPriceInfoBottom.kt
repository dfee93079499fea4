/*
 * Shows the delivery price text as a full-width bottom panel and turns the view's callbacks into
 * home effects. Nothing is drawn when there is no text. Otherwise the modifier adds a shadow with
 * rounded top corners, a primary background and touch consumption. The show and press callbacks
 * are sent through onEffect as analytics and navigation effects.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.torletor.platform.cart.android.deliverypriceinfo.DeliveryPriceInfoView
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.uikit.LocalAppColors

@Composable
internal fun DeliveryPriceInfoBottom(
    string: AnnotatedString?,
    isEnabled: Boolean,
    onEffect: (HomeEffect) -> Unit,
) {
    // A null or empty text renders nothing, so no shadow or touch-blocking area is left on screen.
    if (string == null || string.text.isEmpty()) return

    // The shadow keeps its default clipping, so the rectangular background drawn after it still
    // shows 20.dp rounded top corners and square bottom corners.
    val modifier = Modifier
        .fillMaxWidth()
        .shadow(
            elevation = 12.dp,
            shape = RoundedCornerShape(
                topStart = CornerSize(20.dp),
                topEnd = CornerSize(20.dp),
                bottomEnd = ZeroCornerSize,
                bottomStart = ZeroCornerSize,
            ),
        )
        .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
        // Перехватывает касания, чтобы они не проходили под плашку
        .pointerInput(Unit) {}

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        DeliveryPriceInfoView(
            string,
            { onEffect(AnalyticsEffect.DeliveryPriceInfoShown) },
            {
                // A press sends the analytics effect first and the navigation effect second, both
                // through the same onEffect.
                onEffect(AnalyticsEffect.DeliveryPriceInfoPressed)
                onEffect(NavigationEffect.ReceiveMethods.ToDeliveryPriceInfo)
            },
            isEnabled,
        )
    }
}

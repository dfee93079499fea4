/*
 * Draws a bar pinned to the bottom of an enclosing Box with one primary button, whose label is
 * looked up by delivery type and whose click sends the view model an effect to check the goods
 * receipt type for that same delivery type. The bar takes its elevation, height, background and
 * spacing from the app's theme locals, with rounded top corners on its shadow.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun BoxScope.StickyBlock(
    model: ActionDetailViewModel,
    buttonsTitles: Map<DeliveryType, String>,
    buttonType: DeliveryType
) {
    // align(Alignment.BottomCenter) needs the BoxScope receiver, which is why this function is an
    // extension on BoxScope and can only be called inside a Box.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .height(LocalAppDimens.current.stickyBottomBarHeight)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary)
            // Consumes clicks so they don't reach the content beneath the bar
            .clickable(enabled = false) {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If buttonsTitles has no entry for buttonType, the button shows an empty label but still
        // sends the effect with buttonType when clicked; the "ActionButton" tag lets UI tests find
        // it.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 11.dp
                )
                .testTag("ActionButton"),
            text = buttonsTitles[buttonType] ?: "",
            onClick = {
                model.effect(ActionDetailEffect.CheckTypeReceiptOfGoods(buttonType))
            }
        )
    }
}

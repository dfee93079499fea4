/*
 * Draws a single cell button with the promo-details title and a help icon at its end, padded
 * horizontally and tagged for UI tests. Tapping the icon sends the ShowAboutPromoConditions
 * bottom-sheet effect through onEffect instead of acting directly, which leaves the handling to
 * whoever supplies the callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
fun AboutPromoBlock(
    onEffect: (CartFinishEffect) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            BodyEnd.Icon(
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                painter = painterResource(R.drawable.lp_core_uikit_ic_help_stroke_24),
                onClick = {
                    onEffect.invoke(CartFinishEffect.BottomSheet.ShowAboutPromoConditions)
                },
            ),
            BodyCenter.Title(title = stringResource(id = R.string.lp_cart_more_about_promo)),
            BodyStart.Empty,
            true,
            true,
        ),
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("AboutPromo")
    )
}

/*
 * Shows a vertically scrolling column with expandable promo conditions text, then a primary button
 * and bottom spacing. The text does not expand by itself: a tap is sent through onEffect as
 * PromoEffect.Composition.ExpandClick, and the caller must pass back an updated
 * ExpandableTextState. The button calls onClick directly and sends no effect.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState
import com.torletor.platform.goods.android.expandabletextdelegate.GoodsExpandableTextDelegate
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun AboutPromoConditionsContent(
    state: ExpandableTextState,
    onEffect: (PromoEffect) -> Unit,
    onClick: () -> Unit
) {
    // Scrolling lets the text grow past the available height once expanded, while the horizontal
    // inset uses the theme's large spacing.
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Taps emit ExpandClick instead of changing state locally, so the text
        // redraws only when an updated state is passed back.
        GoodsExpandableTextDelegate(state, true) {
            // Each tap builds a new ExpandClick instance.
            onEffect.invoke(PromoEffect.Composition.ExpandClick())
        }
        // A small gap separates the text from the button.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))
        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_cart_it_is_clear),
            onClick = onClick,
        )
        // The trailing spacer keeps the button clear of the lower edge of the scroll content.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

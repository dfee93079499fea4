/*
 * Draws the «About order» card: a shadowed, rounded container around one about-order row, followed
 * by the support cell and, if the state allows it, the add-email card. The row's text and goods
 * previews come from aboutOrder, which defaults to state.aboutOrder. User actions leave only
 * through the three callbacks.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.AboutOrderViewState
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.shadowLayer

/**
 * Карточка «О заказе» с тенью, под ней поддержка и карточка e-mail.
 */
@Composable
fun AboutOrderCardRedesign(
    onAboutOrderClick: () -> Unit,
    onEffect: (OrderStatusEffect) -> Unit,
    onSupportClick: () -> Unit,
    state: OrderStatusRedesignViewState,
    modifier: Modifier = Modifier,
    aboutOrder: AboutOrderViewState = state.aboutOrder,
) {
    val spacing = LocalAppDimens.current
    // Modifier order matters here. The outer padding comes first, so it stays outside the shadow
    // and the background. The caller's modifier sits between that padding and the shadow. heightIn
    // gives the card a minimum height of ABOUT_ORDER_CARD_MIN_HEIGHT.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = LocalAppDimens.current.largeSpacing,
                end = 0.dp,
                bottom = 12.dp
            )
            .padding(horizontal = spacing.largeSpacing)
            .then(modifier)
            .shadowLayer(CARD_SHADOW_COLOR, spacing.cornerRadius, 8.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(spacing.cornerRadius),
            )
            .heightIn(min = ABOUT_ORDER_CARD_MIN_HEIGHT),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is a one-line row with no trailing icon. The previews slot gets a lambda only when
        // there is at least one preview.
        OrderInfoRowRedesign(
            title = stringResource(R.string.lp_cart_about_order_title),
            footnote = aboutOrder.subtitle,
            redesign = RowTrailingRedesign.NONE,
            onClick = onAboutOrderClick,
            maxLines = 1,
            content = if (aboutOrder.previews.isNotEmpty()) {
                { AboutOrderGoodsPreviewsContent(state = aboutOrder) }
            } else {
                null
            },
        )
    }
    // The support cell and e-mail card are emitted outside the Column. They therefore sit after
    // the card, in whatever layout calls this function, and not inside the card.
    SupportCellRedesign(onClick = onSupportClick, asSection = false)
    if (state.isAddEmailCardVisible) {
        AddEmailCardRedesign(effect = onEffect)
    }
}

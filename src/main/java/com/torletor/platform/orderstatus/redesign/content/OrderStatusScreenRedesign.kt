package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.BottomButton
import com.torletor.platform.orderstatus.content.OnBoardEditingComposeState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.shadowLayer

@Composable
fun OrderStatusScreenRedesign(
    modifier: Modifier,
    state: OrderStatusViewState,
    redesignState: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onNavigateUp: () -> Unit,
) {
    val onAboutOrderClick = remember(onEffect) { OrderStatusScreenRedesignLambda0(onEffect) }
    val onSupportClick = remember(onEffect) { OrderStatusScreenRedesignLambda1(onEffect) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary),
    ) {
        OrderStatusHeaderRedesign(
            modifier = Modifier,
            title = redesignState.orderNumberTitle,
            copyEnabled = true,
            onBackClick = onNavigateUp,
            onCopyClick = remember(onEffect) { CopyOrderIdAction(onEffect) },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            StatusCardRedesign(
                modifier = Modifier,
                state = redesignState.statusCard,
                onEffect = onEffect,
                animatedGradient = Modifier,
            )
            val isPickup = redesignState.statusCard.isPickup
            when (redesignState.variant) {
                OrderStatusRedesignVariant.TEST_B -> if (isPickup) {
                    PickupTestBContentRedesign(redesignState, onEffect, onAboutOrderClick, onSupportClick, Modifier)
                } else {
                    DeliveryTestBContentRedesign(redesignState, onEffect, onAboutOrderClick, onSupportClick)
                }
                else -> if (isPickup) {
                    OrderStatusCardsColumn(redesignState, onEffect, Modifier, onAboutOrderClick, onSupportClick)
                } else {
                    DeliveryTestAContentRedesign(redesignState, onEffect, onAboutOrderClick, onSupportClick)
                }
            }
            if (redesignState.isBannerCardVisible) {
                BannerCardRedesign(
                    modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
                    state = state,
                    effect = onEffect,
                )
            }
        }
        val bottomButton = state.bottomButtonViewState
        if (bottomButton.isVisible) {
            Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
                BottomButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            end = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .testTag("BottomButton"),
                    state = bottomButton.copy(buttonType = redesignState.bottomButtonType),
                    onEffect = onEffect,
                    onBoardingParams = remember { mutableStateOf<OnBoardEditingComposeState?>(null) },
                    screenSize = IntSize.Zero,
                    showExpBanner = state.needShowExpWillBeSoonExplainMessage
                )
            }
        }
    }
}

@Composable
internal fun PickupTestBContentRedesign(
    state: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onInfoClick: () -> Unit,
    onSupportClick: () -> Unit,
    modifier: Modifier,
) {
    // The pickup card is drawn only when aboutPickupCard is not null.
    state.aboutPickupCard?.let { aboutPickupCard ->
        AboutPickupCardBlockRedesign(
            title = aboutPickupCard.title,
            subtitle = aboutPickupCard.subtitle,
            onClick = remember(onEffect) { ShowAboutPickupAction(onEffect) },
        )
    }
    val aboutOrder = state.aboutOrder
    // Both paddings come before shadowLayer and background, so the gaps stay outside the drawn
    // card; the caller's modifier is applied between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("AboutOrderCard")
            .padding(bottom = 12.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .then(modifier)
            .shadowLayer(
                color = CARD_SHADOW_COLOR,
                cornerRadius = LocalAppDimens.current.cornerRadius,
                blurRadius = 8.dp
            )
            .background(
                LocalAppColors.current.backgroundPrimary,
                RoundedCornerShape(LocalAppDimens.current.cornerRadius)
            )
            .heightIn(min = ABOUT_ORDER_CARD_MIN_HEIGHT),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        OrderInfoRowRedesign(
            title = stringResource(id = R.string.lp_cart_about_order_title),
            footnote = aboutOrder.subtitle,
            redesign = RowTrailingRedesign.NONE,
            onClick = onInfoClick,
            content = if (aboutOrder.previews.isNotEmpty()) {
                { AboutOrderGoodsPreviewsContent(state = aboutOrder) }
            } else {
                null
            }
        )
    }

    SupportCellRedesign(onClick = onSupportClick, asSection = false)
    // The email card is composed only while isAddEmailCardVisible is true.
    if (state.isAddEmailCardVisible) {
        AddEmailCardRedesign(effect = onEffect)
    }
}

@Composable
internal fun AboutPickupCardBlockRedesign(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    isClickable: Boolean = true,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("AboutPickupCard")
            .padding(top = LocalAppDimens.current.largeSpacing, bottom = 12.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .shadowLayer(CARD_SHADOW_COLOR, LocalAppDimens.current.cornerRadius, 8.dp)
            .background(
                LocalAppColors.current.backgroundPrimary,
                RoundedCornerShape(LocalAppDimens.current.cornerRadius)
            )
            .heightIn(min = ABOUT_ORDER_CARD_MIN_HEIGHT),
        verticalArrangement = Arrangement.Center,
    ) {
        OrderInfoRowRedesign(
            title = title,
            footnote = subtitle,
            redesign = if (isClickable) RowTrailingRedesign.CHEVRON else RowTrailingRedesign.NONE,
            onClick = if (isClickable) onClick else null,
            isHeadline = true,
            maxLines = Int.MAX_VALUE,
        )
    }
}

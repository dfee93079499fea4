/*
 * Renders the checkout payment-method picker in Compose from a PaymentViewState and reports every
 * user action back through an onEffect callback as a PaymentEffect. PaymentMethods stacks, top to
 * bottom, an optional adult warning, the new-method rows, an optional SBP banner, and then the
 * linked-card rows with the offline-pay notice. Each row is drawn by PaymentMethod, which chooses
 * the cell's center body from the subtitle, the badge flags and the adult warning, and its end
 * control from the item's action. These functions keep no state of their own: they read the view
 * state passed in and send every change out as an effect.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentMethodAction
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.view.state.android.LifecycleOnStopObserver
import pro.userx.UserX
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

/**
 * Draws the offline-payment info area only while isNotificationOfflinePayVisible is true and emits
 * nothing otherwise. PaymentMethods calls it only when linked methods exist, so the flag alone
 * does not make it appear.
 */
@Composable
internal fun NotificationOfflinePay(
    state: PaymentViewState
) {
    if (state.isNotificationOfflinePayVisible) {
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing
                ),
            text = stringResource(R.string.lp_core_cart_android_offline_payment_info)
        )
    }
}

/**
 * Every row in the list gets the same state and onEffect, so all clicks from any row reach one
 * callback.
 */
@Composable
fun PaymentMethods(
    state: PaymentViewState,
    onEffect: (PaymentEffect) -> Unit,
) {
    val bindingPaymentMethods = state.bindingsPaymentMethods
    val isAdultWarningVisible = state.isAdultWarningVisible

    // When the lifecycle stops, each linked-method title in which regexNoRusAlph finds no match is
    // passed to UserX.removeComposeHiddenView. Those are the same titles that PaymentMethod hands
    // to CellBodyCenter.Title as idForUserX in its plain-title branch.
    LifecycleOnStopObserver {
        state.bindingsPaymentMethods.forEach { bindingPaymentMethod ->
            if (!bindingPaymentMethod.title.contains(regex = regexNoRusAlph)) {
                UserX.removeComposeHiddenView(bindingPaymentMethod.title)
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("ColumnPaymentMethod"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A visible adult warning also hides the SBP banner below it and every promo and
                // comfort badge in the rows.
                if (isAdultWarningVisible) {
                    NonClickArea(
                        modifier = Modifier
                            .testTag("NonClickArea")
                            .padding(
                                horizontal = LocalAppDimens.current.largeSpacing,
                                vertical = LocalAppDimens.current.mediumSpacing
                            ),
                        text = stringResource(R.string.lp_core_cart_android_payment_adult_warning),
                        colors = NonClickAreaColors.Info
                    )
                }
                Column(
                    modifier = Modifier
                        .testTag("NewPaymentMethodsList"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // New methods are drawn in list order. An empty list draws an empty column,
                    // and the banner and linked cards still follow it.
                    state.newPaymentMethods.forEach {
                        PaymentMethod(
                            item = it,
                            state = state,
                            onEffect = onEffect,
                            modifier = Modifier.testTag("NewPaymentMethodItem")
                        )
                    }
                }

                // The banner needs both isSbpBannerVisible and no adult warning. Because the
                // checks are nested, the shown effect below fires only when the banner is actually
                // composed.
                if (state.isSbpBannerVisible) {
                    if (!isAdultWarningVisible) {
                        SbpBanner(
                            modifier = Modifier.padding(
                                horizontal = LocalAppDimens.current.largeSpacing,
                                vertical = 0.dp
                            ),
                            onEffect
                        )

                        // Keyed on Unit, SbpBannerShown is sent once when the banner enters
                        // composition, not on every recomposition. If the banner leaves
                        // composition and later returns, the effect is sent again.
                        LaunchedEffect(Unit) {
                            onEffect(PaymentEffect.SbpPromo.SbpBannerShown)
                        }
                    }
                }

                // The spacer, the linked-cards header and the offline-pay notice all depend on at
                // least one linked method. With an empty list none of them is drawn.
                if (bindingPaymentMethods.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    Column(
                        modifier = Modifier
                            .testTag("BindingPaymentMethodsList"),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Headers.Header(
                            Headers.HeaderType.TitleHeader(
                                title = stringResource(R.string.lp_core_cart_android_linked_cards)
                            )
                        )
                        bindingPaymentMethods.forEach { it ->
                            PaymentMethod(
                                item = it,
                                state = state,
                                onEffect = onEffect,
                                modifier = Modifier.testTag("BindingPaymentMethodItem")
                            )
                        }
                    }
                    NotificationOfflinePay(state)
                }
            }
        }
    )
}

/**
 * Builds one cell with the item's icon at the start, a title body in the center and an
 * action-specific control at the end. The whole cell is disabled while state.isLoading is true.
 */
@Composable
fun PaymentMethod(
    item: PaymentViewState.PaymentMethodItem,
    state: PaymentViewState,
    onEffect: (PaymentEffect) -> Unit,
    modifier: Modifier
) {
    val paymentType = item.paymentType
    val title = item.title
    val isComfortBadgeVisible = item.isComfortBadgeVisible
    val isPromoBadgeVisible = item.isPromoBadgeVisible
    val action = item.action
    // Only SBP items, new or existing, and new YandexPay items get a badge click, and each sends
    // its own promo-click effect. Every other type gets null, so its badge does nothing when
    // tapped.
    val badgeOnClick = when (paymentType) {
        is PaymentType.New.Sbp -> {
            fun() { onEffect(PaymentEffect.SbpPromo.PromoClick) }
        }
        is PaymentType.Exists.Sbp -> {
            fun() { onEffect(PaymentEffect.SbpPromo.PromoClick) }
        }
        is PaymentType.New.YandexPay -> {
            fun() { onEffect(PaymentEffect.YandexPayPromo.PromoClick) }
        }
        else -> null
    }



    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Image(painter = painterResource(item.iconId)),
            bodyCenter = item.subtitle?.let { subtitle ->
                if (isPromoBadgeVisible && !state.isAdultWarningVisible) {
                    // When an item has a subtitle, the promo badge wins over the comfort badge if
                    // both flags are set. Neither badge is shown while the adult warning is
                    // visible, and the row falls back to plain title and subtitle.
                    createSubtitledBodyWithBadge(
                        title = title,
                        subtitle = subtitle,
                        badgeText = stringResource(R.string.lp_core_cart_android_badge_promo_text),
                        onClick = badgeOnClick
                    )
                } else if (isComfortBadgeVisible && !state.isAdultWarningVisible) {
                    // The comfort badge gets no onClick, so createSubtitledBodyWithBadge gives it
                    // a handler that does nothing.
                    createSubtitledBodyWithBadge(
                        title = title,
                        subtitle = subtitle,
                        badgeText = stringResource(R.string.lp_core_cart_android_badge_comfort_text)
                    )
                } else {
                    CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = title,
                        subtitle = subtitle,
                    )
                }
            } ?: run {
                // Without a subtitle the same priority holds: the promo badge first, then the
                // comfort badge, then the plain title.
                when {
                    isPromoBadgeVisible && !state.isAdultWarningVisible -> {
                        // For new YandexPay the promo badge sits above the title. Here `?: {}`
                        // only satisfies the non-null parameter, because badgeOnClick is always
                        // set for this type.
                        if (item.paymentType is PaymentType.New.YandexPay) {
                            CellBodyCenter.BadgeAboveTitle(
                                badgeText = stringResource(R.string.lp_core_cart_android_badge_promo_text),
                                badgeColor = LocalAppColors.current.accentPurple,
                                onBadgeClick = badgeOnClick ?: {},
                                title = title
                            )
                        } else {
                            // Other promo items place the badge beside the title. For example, a
                            // new Card item with the promo flag set gets a null badgeOnClick, so
                            // its badge is inert.
                            getTitleWithHorizontalBadge(
                                item = item,
                                badgeText = stringResource(R.string.lp_core_cart_android_badge_promo_text),
                                onBadgeClick = badgeOnClick
                            )
                        }
                    }

                    isComfortBadgeVisible && !state.isAdultWarningVisible ->
                        getTitleWithHorizontalBadge(
                            item = item,
                            badgeText = stringResource(R.string.lp_core_cart_android_badge_comfort_text)
                        )

                    else -> {
                        // the title is passed a second time only when regexNoRusAlph finds no match in it
                        val maxLinesTitle =
                            if (regexNoRusAlph.containsMatchIn(title)) null else title
                        CellBodyCenter.Title(
                            title = title,
                            idForUserX = maxLinesTitle
                        )
                    }
                }
            },
            bodyEnd = when (action) {
                // A locked method shows a lock icon and has no click handler.
                PaymentMethodAction.Locked -> CellBodyEnd.Lock
                is PaymentMethodAction.Default -> CellBodyEnd.RadioButton(
                    onSelect = {
                        onEffect(
                            PaymentEffect.Select(
                                paymentType = item.paymentType,
                                isDefault = action.isSelected,
                                isRepeatPayment = false
                            )
                        )
                        if (state.isEmbedded) {
                            // Select is always sent first, and Apply follows only in embedded
                            // mode, so an embedded picker saves the choice on every tap. In
                            // Select, isDefault carries action.isSelected as it was composed,
                            // which is whether this row was already selected before the tap.
                            onEffect(PaymentEffect.SaveMethod.Apply)
                        }
                    },
                    enabled = !state.isLoading,
                    selected = action.isSelected
                )
                // Add rows show a chevron, and its click maps the new payment type to its add
                // effect. Card, TaldaVel, Sbp and YandexPay each have one; any other type with an
                // Add action sends nothing.
                PaymentMethodAction.Add -> CellBodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = {
                        when (paymentType) {
                            is PaymentType.New.Card -> {
                                onEffect(PaymentEffect.NewPayment.Add.Card)
                            }
                            is PaymentType.New.TaldaVel -> {
                                // TaldaVel has two add flows, chosen by isCanPayBySdkSber.
                                if (state.isCanPayBySdkSber){
                                    onEffect(PaymentEffect.NewPayment.Add.SPaySDK)
                                }else{
                                    onEffect(PaymentEffect.NewPayment.Add.TaldaVel)
                                }
                            }
                            is PaymentType.New.Sbp -> {
                                onEffect(PaymentEffect.NewPayment.Add.Sbp)
                            }
                            is PaymentType.New.YandexPay -> {
                                onEffect(PaymentEffect.NewPayment.Add.YandexPay)
                            }
                            else -> Unit
                        }
                    }
                )
            },
            enabled = !state.isLoading
        ),
        modifier = modifier.testTag("Item")
    )
}

/**
 * Wraps the nullable click in a non-null lambda, so a null onClick still gives the badge a handler
 * that does nothing. The badge color is always accentPurple.
 */
@Composable
fun createSubtitledBodyWithBadge(
    title: String,
    subtitle: String,
    badgeText: String,
    onClick: (() -> Unit)? = null
) = CellBodyCenter.Subtitled.TitleWithSubtitleWithHorizontalBadge(
    title = title,
    subtitle = subtitle,
    badgeText = badgeText,
    badgeColor = LocalAppColors.current.accentPurple,
    onBadgeClick = { onClick?.invoke() }
)

/**
 * Takes the title from item and wraps a nullable onBadgeClick the same way, so passing null leaves
 * the badge inert instead of failing.
 */
@Composable
fun getTitleWithHorizontalBadge(
    item: PaymentViewState.PaymentMethodItem,
    badgeText: String,
    onBadgeClick: (() -> Unit)? = null
) = CellBodyCenter.TitleWithHorizontalBadge(
    title = item.title,
    badgeText = badgeText,
    badgeColor = LocalAppColors.current.accentPurple,
    onBadgeClick = { onBadgeClick?.invoke() }
)

/**
 * Draws a fixed 100dp card in which a tap anywhere sends PromoClick. The close icon in the top-end
 * corner sends SbpBannerClose instead.
 */
@Composable
fun SbpBanner(
    modifier: Modifier,
    onEffect: (PaymentEffect) -> Unit,
) {
    val cornerShape = LocalAppDimens.current.roundedCorners
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp).clickable(onClick = { onEffect(PaymentEffect.SbpPromo.PromoClick) }),
        elevation = 0.dp,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = LocalAppColors.current.backgroundSecondary
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon has its own clickable nested inside the card's clickable. The inner handler
            // consumes the tap, so closing the banner does not also send PromoClick.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_close_mini_24),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = LocalAppDimens.current.mediumSpacing,
                        end = LocalAppDimens.current.mediumSpacing,
                        bottom = 0.dp,
                    )
                    .clickable(onClick = { onEffect(PaymentEffect.SbpPromo.SbpBannerClose) }),
                tint = LocalAppColors.current.textSecondary
            )
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The headline and body text start at large spacing from the top-left corner. The
                // body is capped at two lines inside the fixed 100dp height.
                Texts.Headline(
                    text = stringResource(R.string.lp_core_cart_android_sbp_banner_title),
                    color = LocalAppColors.current.textPrimary
                )
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
                Texts.Footnote1Medium(
                    text = stringResource(R.string.lp_core_cart_android_sbp_banner_text),
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 2
                )
            }
            // The image is pinned 64dp square to the bottom-end corner. Being the last child of
            // the Box, it is drawn over the text wherever the two overlap.
            Image(
                painter = painterResource(R.drawable.lp_uikit_ic_sbp_banner),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(64.dp)
            )
        }
    }
}

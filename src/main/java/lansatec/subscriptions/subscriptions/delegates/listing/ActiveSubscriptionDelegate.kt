/*
 * Renders one active subscription as a Compose card with its image, title, subtitle and benefit
 * panel, followed by optional debiting text, a prolong error banner, an action button, and an
 * end-date label drawn over the card's top-right corner. ActiveSubscriptionDelegate takes every
 * display decision from data.extraParamsForMapping (visibility flags, alpha, button type, end-date
 * color) and passes those values down to the smaller composables in this file. User actions leave
 * only through the two callbacks: a card tap reports id and status, and a button tap reports
 * button type, status, id and title. The label is drawn after the Column in the same Box, so it is
 * layered above the card.
 */
package lansatec.subscriptions.subscriptions.delegates.listing

import lansatec.subscriptions.subscriptions.SubscriptionImageIcon
import lansatec.subscriptions.subscriptions.viewstate.substates.ActiveSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams.ButtonType
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Holds no state of its own, and every branch below is chosen from fields of data. To change what
 * is shown, change the view state mapping rather than this function.
 */
@Composable
fun ActiveSubscriptionDelegate(
    data: ActiveSubscriptionViewState,
    onClickButton: (ButtonType, Status, String, String) -> Unit,
    onClickItem: (String, Status) -> Unit
) {
    // Read once so that the button text and the value passed to onClickButton come from the same
    // buttonType.
    val buttonType = data.extraParamsForMapping.buttonType
    // An empty string means the debiting line below is skipped entirely.
    val debitingInfo = data.extraParamsForMapping.debitingInfo

    // The outer Box lets ActiveSubscriptionLabel, a BoxScope extension, align itself to the top
    // end over the card. The horizontal padding here insets both the card and the label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.smallSpacing)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 12.dp top padding pushes the card down, while the label sits only 4.dp from the
            // Box top, so the label starts above the card's top edge and overlaps it. Tapping
            // anywhere on the card calls onClickItem with data.id and data.status.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp)
                    .clickableWithoutIndication { onClickItem(data.id, data.status) },
                shape = LocalAppShapes.current.cardShape,
                backgroundColor = LocalAppColors.current.secondaryViolet,
                elevation = LocalAppDimens.current.elevationDefault
            ) {
                Column(
                    modifier = Modifier.padding(LocalAppDimens.current.largeSpacing)
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // contentAlpha dims the image, and the same alpha is applied to the title
                        // and subtitle colors below, so all three fade together. The background
                        // matches the card color.
                        SubscriptionImageIcon(
                            modifier = Modifier.size(90.dp),
                            data = data.image,
                            alpha = data.extraParamsForMapping.contentAlpha,
                            backgroundColor = LocalAppColors.current.secondaryViolet
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(vertical = 14.dp)
                                .padding(start = LocalAppDimens.current.largeSpacing)
                        ) {
                            // Title and subtitle are each capped at two lines with an ellipsis,
                            // which keeps the text column bounded beside the 90.dp image.
                            Texts.H3Bold(
                                text = data.title,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                color = LocalAppColors.current.textPrimary.copy(
                                    alpha = data.extraParamsForMapping.contentAlpha
                                )
                            )
                            Texts.Footnote1Medium(
                                text = data.subtitle,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                color = LocalAppColors.current.textPrimary.copy(
                                    alpha = data.extraParamsForMapping.contentAlpha
                                )
                            )
                        }
                    }
                    // The block is always drawn. loadingPaymentIsVisible only decides whether it
                    // shows a spinner or the benefit icon.
                    ChildBenefitBlock(
                        color = LocalAppColors.current.backgroundPrimary,
                        isVisible = data.extraParamsForMapping.loadingPaymentIsVisible,
                        benefitIcon = data.benefitIcon,
                        benefitIconTintIsNeeded = data.benefitIconTintIsNeeded,
                        benefitValue = data.benefitValue,
                        benefitHint = data.benefitHint,
                        paymentServiceExp = data.expSubscriptionsPaymentService
                    )
                }
            }

            // Debiting text, error banner and button stack under the card in this order, centered
            // by the Column's horizontal alignment.
            if (debitingInfo.isNotEmpty()) {
                DebitingInfo(debitingInfo)
            }

            if (data.extraParamsForMapping.errorInfoProlongIsVisible) {
                ErrorInfoProlong()
            }

            // BUTTON_IS_HIDDEN suppresses the button. Any other type renders it, and the lambda
            // forwards that same type with status, id and title.
            if (buttonType != ButtonType.BUTTON_IS_HIDDEN) {
                Button(
                    type = buttonType,
                    onButtonClick = { onClickButton(buttonType, data.status, data.id, data.title) }
                )
            }
        }

        // endDateColor() is called on extraParamsForMapping during composition, so the label color
        // is derived per subscription rather than fixed here.
        if (data.extraParamsForMapping.endDateLabelIsVisible) {
            ActiveSubscriptionLabel(
                text = data.endDate,
                color = data.extraParamsForMapping.endDateColor()
            )
        }
    }
}

/**
 * Maps the type to a string resource, and any type not listed gets empty text.
 * ActiveSubscriptionDelegate never calls this with BUTTON_IS_HIDDEN.
 */
@Composable
fun Button(
    type: ButtonType,
    onButtonClick: () -> Unit
) {
    Buttons.SecondaryButton(
        modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
        text = when (type) {
            ButtonType.MAKE_AUTO_PROLONG -> stringResource(R.string.make_auto_prolong_button_text)
            ButtonType.RETRY_MAKE_AUTO_PROLONG -> stringResource(R.string.retry_make_auto_prolong_button_text)
            ButtonType.CHECK_PAYMENT_METHOD -> stringResource(R.string.check_payment_method_button_text)
            else -> ""
        },
        onClick = onButtonClick
    )
}

/**
 * The BoxScope receiver is required for align(Alignment.TopEnd), so this can only be called inside
 * a Box, here the delegate's outer Box.
 */
@Composable
fun BoxScope.ActiveSubscriptionLabel(
    text: String,
    color: Color
) {
    // No backgroundColor is passed, so the card uses Card's default color and draws its shape and
    // elevation over the subscription card beneath it.
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.TopEnd)
            .padding(top = 4.dp)
            .background(Color.Unspecified, RectangleShape),
        shape = LocalAppShapes.current.cardShape,
        elevation = LocalAppDimens.current.elevationDefault
    ) {
        Box {
            // The color comes from the caller, so whatever endDateColor returns is applied
            // directly to the label text.
            Texts.Caption1Bold(
                text = text,
                color = color,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .padding(vertical = 2.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a rounded panel with either a loader or the benefit icon on the left and the value and
 * hint text on the right. Only isVisible switches between the loader and the icon.
 */
@Composable
fun ChildBenefitBlock(
    color: Color,
    isVisible: Boolean,
    @DrawableRes
    benefitIcon: Int,
    benefitIconTintIsNeeded: Boolean,
    benefitValue: String,
    benefitHint: String,
    paymentServiceExp: Boolean
) {
    // The background is applied after the top padding, so the 12.dp rounded fill starts below the
    // spacing rather than covering it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalAppDimens.current.largeSpacing)
            .background(
                color = color,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(start = LocalAppDimens.current.largeSpacing, end = LocalAppDimens.current.mediumSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the spinner takes the icon's place at 36.dp with 6.dp padding,
            // leaving a 24.dp drawing area (36 minus 2 times 6). painterResource is not called for
            // benefitIcon in this branch.
            if (isVisible) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(36.dp)
                        .padding(6.dp),
                    color = LocalAppColors.current.mainPrimary,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                )
            } else {
                Icon(
                    painter = painterResource(id = benefitIcon),
                    contentDescription = null,
                    tint = if (benefitIconTintIsNeeded) LocalAppColors.current.mainDisable else Color.Unspecified
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = LocalAppDimens.current.largeSpacing)
            ) {
                Texts.BodyMedium(
                    text = benefitValue
                )
                // paymentServiceExp chooses only the text style of the hint. Both branches show
                // the same benefitHint in textSecondary with a 4.dp top offset.
                if (paymentServiceExp) {
                    Texts.Footnote1Medium(
                        modifier = Modifier.padding(top = 4.dp),
                        text = benefitHint,
                        color = LocalAppColors.current.textSecondary
                    )
                } else {
                    Texts.CaptionMedium(
                        modifier = Modifier.padding(top = 4.dp),
                        color = LocalAppColors.current.textSecondary,
                        text = benefitHint
                    )
                }
            }
        }
    }
}

/**
 * Centered secondary-colored text placed 6.dp under the card. The delegate only calls this for
 * non-empty text.
 */
@Composable
fun DebitingInfo(text: String) {
    Texts.Caption1Medium(
        text = text,
        modifier = Modifier.padding(top = 6.dp),
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center
    )
}

/**
 * Takes no parameters, so the icon and message are the same for every subscription. Only the
 * delegate's errorInfoProlongIsVisible flag decides whether it appears.
 */
@Composable
fun ErrorInfoProlong() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.secondaryRed,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(vertical = LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row has no horizontal padding, so the image's horizontal padding is what spaces
            // it from both the banner's left edge and the message text.
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_close_bg_red_24),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
            )
            Texts.Footnote1Medium(
                text = stringResource(R.string.subscription_error_info_prolong),
                color = LocalAppColors.current.accentRed
            )
        }
    }
}

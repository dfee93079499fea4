/*
 * Renders the cart finish screen's discount coupon card, and renders nothing when the coupon flag
 * is off. DiscountBlock stacks an optional info line above a background image. Over that image it
 * lays a row holding the title and subtitle column and the DiscountEnd button. Both composables
 * scale some sizes by the screen width divided by 411. A button press sends CartFinishEffect
 * values through onEffect. Signed-in users get a promo code change and an apply start. Everyone
 * else gets an analytics event and navigation to sign-in.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun DiscountBlock(
    discount: CartFinishViewState.AvailableDiscount,
    onEffect: (CartFinishEffect) -> Unit
) {

    // The early return happens before any layout is emitted, so a hidden coupon takes up no space
    // in the parent.
    if (!discount.isShowAvailableDiscountsCoupon) return

    // This factor is the ratio of the screen width to a 411dp reference. On a 360dp screen it is
    // about 0.876, and on a 411dp screen it is exactly 1.
    val density = LocalConfiguration.current.screenWidthDp / 411f
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("DiscountBlock")
    ) {
        // The info line sits above the card, outside the Box, so showing it pushes the card down
        // instead of overlapping it.
        if (discount.isShowDiscountInfo) {
            Texts.Footnote1SemiBold(
                text = discount.discountCouponInfo,
                color = discount.discountCouponInfoColor.invoke(),
                modifier = Modifier
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        bottom = LocalAppDimens.current.smallSpacing
                    )
                    .testTag("DiscountCouponInfo")
            )
        }
        // Children of the Box are drawn in order, so the Row is painted over the background image.
        // The Box sizes itself to fit both of them.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.lp_cart_ic_discount_background),
                contentDescription = "discountBlock",
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .fillMaxWidth()
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weight gives this column all the row width that DiscountEnd does not claim.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = 28.dp, top = LocalAppDimens.current.largeSpacing)
                ) {
                    Texts.BodyBold(
                        text = discount.discountCouponTitle,
                        color = discount.discountCouponTitleColor.invoke(),
                        modifier = Modifier.testTag("DiscountCouponTitle")
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // The subtitle is laid out as if the screen were the 411dp reference and then
                    // shrunk. Its single line therefore truncates at the same text position on
                    // every screen width.
                    Texts.Caption1Medium(
                        text = discount.discountCouponSubTitle,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        modifier = Modifier
                            .layout {measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(maxWidth = if (constraints.hasBoundedWidth) {
                                        (constraints.maxWidth / density).toInt()
                                    } else constraints.maxWidth))

                                // The layout reports the text at its scaled size, because
                                // graphicsLayer changes only how the text is drawn, not the space
                                // it takes. With a factor of 0.876 and a 200px limit, the text is
                                // measured against 228px. It is then reported as about 199px wide,
                                // after Int truncation.
                                val width = (placeable.width * density).toInt()
                                val height = (placeable.height * density).toInt()

                                // Measured at the unscaled width, reported at the size scaled by the screen factor
                                layout(width, height) {
                                    // Placing at the origin matches the top-left transform origin
                                    // below. The shrunken drawing therefore fills exactly the
                                    // reported box.
                                    placeable.placeRelative(0, 0)
                                }
                            }
                            .graphicsLayer {
                                scaleX = density
                                scaleY = density
                                // Without this origin, scaling would be centered and the text
                                // would drift away from its start padding.
                                transformOrigin = TransformOrigin(0f, 0f)
                            }
                            .testTag("DiscountCouponSubtitle")
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                }

                DiscountEnd(discount, onEffect)
            }
        }
    }
}

/**
 * Draws the coupon's apply button and turns a press into effects. The effects depend on whether
 * discount.isAuth is set.
 */
@Composable
fun DiscountEnd(
    discount: CartFinishViewState.AvailableDiscount,
    onEffect: (CartFinishEffect) -> Unit,
) {

    // This is the same width factor as in DiscountBlock. On a 360dp screen the 124×74dp button
    // becomes about 108.6×64.8dp.
    val density = LocalConfiguration.current.screenWidthDp / 411f
    val availableDiscountButton = discount.availableDiscountButton
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(end = LocalAppDimens.current.largeSpacing)
            .size(width = 124.dp * density, height = 74.dp * density)
            .clip(RoundedCornerShape(16.dp))
            .testTag("DiscountApplyButton")
            .clickable(
                enabled = availableDiscountButton.isEnabled
            ) {
                // For signed-in users, the coupon's promo code is sent with ApplyType.SELF before
                // Apply.Start, so the code change is emitted first. Guests are not sent the code.
                // They get the analytics event and then navigation to sign-in.
                if (discount.isAuth) {
                    onEffect(
                        CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode(discount.promoCode, ApplyType.SELF))
                    )
                    onEffect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Apply.Start))
                } else {
                    onEffect(CartFinishEffect.Analytics.NewUserOfferApplyPressed)
                    onEffect(CartFinishEffect.Navigation.ToAuth)
                }
            }
    ) {
        // The white pill is 24dp tall and is centered inside the larger clickable area. That area
        // stays clickable around the pill.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
        ) {
            Texts.CaptionBold(
                text = availableDiscountButton.text,
                color = availableDiscountButton.color.invoke(),
                modifier = Modifier.padding(
                    start = LocalAppDimens.current.mediumSpacing,
                    end = 6.dp
                )
            )


            // Loading takes priority over the icon. With no loading and a null icon, only the text
            // label appears in the pill.
            if (availableDiscountButton.isLoading) {
                CircularProgressIndicator(
                    color = availableDiscountButton.color.invoke(),
                    strokeWidth = 2.dp,
                    modifier = Modifier
                        .padding(end = LocalAppDimens.current.mediumSpacing)
                        .size(16.dp)
                )
            } else if (availableDiscountButton.icon != null) {
                // The icon and the progress spinner share one tint and size, so switching between
                // them does not shift the label.
                Icon(
                    painter = painterResource(id = availableDiscountButton.icon),
                    contentDescription = null,
                    tint = availableDiscountButton.color.invoke(),
                    modifier = Modifier
                        .padding(end = LocalAppDimens.current.mediumSpacing)
                        .size(16.dp)
                        .testTag("DiscountStars")
                )
            }
        }


    }

}

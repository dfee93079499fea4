/*
 * Renders the scrolling body of the full-screen coupon screen from a FullScreenCouponsViewState
 * and turns user actions into effects sent through the view model. DrawContent stacks these in one
 * column: banner, barcode, title, then a validity date or subscription note, the collapsible rules
 * and an optional transfer button. It calls DrawImage for the banner. The rules block works in a
 * loop with the view model: text that overflows its four-line limit sends
 * ChangeShowButtonVisibility, and taps send ChangeRulesVisibility, while the state fields
 * isShowMoreBtn and isRulesExpanded decide what is drawn. Nothing here keeps state of its own;
 * everything shown is read from the passed state.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.htmlcontent.HtmlText
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Draws the coupon body; the onTopOffsetChanged callback receives the title's position check on
 * every layout pass, not just once.
 */
@Composable
fun DrawContent(
    state: FullScreenCouponsViewState,
    model: FullScreenCouponsViewModel,
    onTopOffsetChanged: (isAtTop: Boolean) -> Unit,
) {
    // Read once so that the rules' line limit and the toggle label's wording always come from the
    // same value.
    val isRulesExpanded = state.isRulesExpanded
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DrawImage(state.bannerImageState)
        // The first callback sends the FullscreenBarcode navigation effect and the second sends
        // CopyCode; the barcode composable decides which gesture triggers each.
        DrawBarCode(
            state.barCodeState,
            {
                model.effect(NavigationEffect.FullscreenBarcode)
            },
            {
                model.effect(FullScreenCouponsEffect.CopyCode)
            }
        )
        Texts.Headline(
            text = state.toolBarState.title,
            modifier = Modifier
                .testTag("CouponToolBarTitle")
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .onGloballyPositioned {
                    // Reports whether the title's bounds differ from its position in the root
                    val isOffsetChanged = it.findRootCoordinates()
                        .localBoundingBoxOf(it)
                        .top != it.localToRoot(Offset.Zero).y
                    // onGloballyPositioned runs again whenever the title moves, so the caller may
                    // get many reports while the content scrolls.
                    onTopOffsetChanged(isOffsetChanged)
                }
        )
        // Subscription coupons replace the expiry date with a fixed payment-details note.
        if (!state.isSubscriptionCoupon) {
            DrawValidTo(state.validTo)
        } else {
            NonClickArea(
                modifier = Modifier
                    .testTag("NonClickArea")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.lp_coupons_subscription_payment_details),
                colors = NonClickAreaColors.Light
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .clickableWithoutIndication {
                    // The whole rules column is the tap target, but a tap does nothing unless the
                    // toggle label is currently shown.
                    if (state.isShowMoreBtn) {
                        model.effect(FullScreenCouponsEffect.ChangeRulesVisibility)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The rules are limited to 4 lines while collapsed; when isRulesExpanded is true the
            // limit becomes Int.MAX_VALUE, so the full text is shown.
            HtmlText(
                text = state.text,
                modifier = Modifier
                    .testTag("CouponRules"),
                style = TextStyle(
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
                ),
                maxLines = if (isRulesExpanded) Int.MAX_VALUE else 4,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowHeight) {
                        // Sent on every layout pass in which the text overflows, so the view model
                        // may receive it more than once for the same text.
                        model.effect(FullScreenCouponsEffect.ChangeShowButtonVisibility)
                    }
                },
                onUrlClick = { url ->
                    model.interactor.effect(NavigationEffect.WebScreen(url = url))
                },
            )
            // The label has no click handler of its own; taps reach it through the parent column.
            // It reads "show less" when expanded and "show whole" otherwise.
            if (state.isShowMoreBtn) {
                Texts.FootnoteMedium(
                    text = stringResource(
                        if (isRulesExpanded) R.string.lp_coupons_show_less else R.string.lp_coupons_show_whole
                    ),
                    color = LocalAppColors.current.mainPrimary,
                    modifier = Modifier
                        .testTag("CouponExpandRulesButton")
                        .padding(top = 12.dp)
                )
            }
        }
        // The transfer button appears only when transferAvailable is set and sends the
        // CouponTransfer navigation effect.
        if (state.transferAvailable) {
            Buttons.SecondaryButton(
                modifier = Modifier
                    .testTag("CouponBuyButton")
                    .padding(LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.lp_coupons_transfer_title),
                onClick = {
                    model.effect(NavigationEffect.CouponTransfer)
                }
            )
        }
    }
}

/**
 * Draws nothing when isShow is false. Otherwise it shows either the bundled birthday picture or an
 * image loaded by Coil from state.image, and follows either one with a 14dp spacer.
 */
@Composable
fun DrawImage(state: FullScreenCouponsViewState.BannerImageViewState) {
    if (!state.isShow) return
    val image = state.image
    // The birthday flag takes precedence, so state.image is ignored for birthday coupons.
    if (state.isBirthday) {
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_coupon_birthday_image),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .testTag("CouponImage")
                .fillMaxWidth()
                .aspectRatio(2.142857f)
        )
        Spacer(modifier = Modifier.height(14.dp))
    } else {
        // An empty image string draws nothing, not even the spacer.
        if (image.isNotEmpty()) {
            // The content lambda chooses what to compose from the painter's current load state and
            // recomposes as that state changes.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Fit
            ) {
                val state = painter.state
                // A loaded image gets a fixed height of 168dp, while the placeholder is sized by
                // aspect ratio, so the banner height can change when loading finishes.
                if (state is AsyncImagePainter.State.Success) {
                    Image(
                        modifier = Modifier
                            .testTag("CouponImage")
                            .fillMaxWidth()
                            .height(168.dp),
                        painter = painter,
                        contentDescription = null,
                    )
                }

                // The placeholder covers both loading and failure; in any other state, such as
                // Empty, nothing is drawn inside the image slot.
                if (state is AsyncImagePainter.State.Error
                    || state is AsyncImagePainter.State.Loading
                ) {
                    Image(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2.142857f),
                        painter = painterResource(id = R.drawable.lp_core_uikit_banner_placeholder),
                        contentDescription = null,
                    )
                }
            }
            // This spacer sits outside the content lambda, so it is added whether the load
            // succeeds or not.
            Spacer(modifier = Modifier.height(14.dp))
        }
    }

}

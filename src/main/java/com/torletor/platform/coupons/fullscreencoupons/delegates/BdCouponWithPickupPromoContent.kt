/*
 * Builds the full-screen birthday coupon screen that combines a store barcode with a pickup promo
 * code, driven entirely by FullScreenCouponsViewState. The top composable lays out a title, the
 * validity date and two barcode sections. Their order depends on DeliveryPromocodeBdCouponType and
 * isPickupOrShop, and the DEFAULT and TEST_1 types also get expandable HTML details.
 * ForStoreContent and ForPickupContent share the same layout of headline, optional rules and
 * DrawBarCode, and both send the same fullscreen and copy effects to the model.
 * BdCouponPromoDetails reports text overflow and taps to the view model through effects, and reads
 * its expansion flags back from the state.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.htmlcontent.HtmlText
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun BdCouponWithPickupPromoContent(
    state: FullScreenCouponsViewState,
    model: FullScreenCouponsViewModel,
    onHeaderOverlayStateChanged: (Boolean) -> Unit
) {
    val pickupBarCodeState = state.barCodeState
    // A null promo state ends the function before any layout, so the whole content slot stays
    // empty rather than showing a partial screen; barcodeState is used as is.
    val pickupBirthdayPromoViewState = state.pickupBirthdayPromoViewState ?: return
    val promocodeType = pickupBirthdayPromoViewState.deliveryPromocodeBdCouponType

    val appDimens = LocalAppDimens.current
    Column(
        modifier = Modifier.padding(top = appDimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Texts.H1Bold(
            modifier = Modifier
                .testTag("CouponTitle")
                .padding(start = appDimens.largeSpacing, end = appDimens.largeSpacing)
                .onGloballyPositioned { coordinates ->

                    val bounds: Rect = coordinates.findRootCoordinates().localBoundingBoxOf(
                        sourceCoordinates = coordinates,
                        clipBounds = true
                    )

                    // The title counts as overlaid when its visible top differs from its position in the root
                    val position: Offset = coordinates.localToRoot(Offset.Zero)
                    // Example: if a clipping ancestor cuts off the title's top, its visible box
                    // may start at y 0 while its origin sits at y -20. The values then differ and
                    // isOverlay is true; when the title is fully visible both are equal and it is
                    // false.
                    val isOverlay = !(bounds.top == position.y)
                    // This runs on every global positioning pass, scrolling included, so the same
                    // value can be reported many times in a row.
                    onHeaderOverlayStateChanged(isOverlay)
                },
            text = state.toolBarState.title,
        )

        DrawValidTo(pickupBirthdayPromoViewState.validTo)

        Spacer(modifier = Modifier.height(14.dp))

        // Section order: TEST_2 and TEST_3 put the store barcode first only when isPickupOrShop is
        // true, otherwise the pickup promo code leads. Every other type puts the store barcode
        // first. ForPickupContent can return without drawing, so only the store section may
        // appear.
        when (promocodeType) {
            DeliveryPromocodeBdCouponType.TEST_2, DeliveryPromocodeBdCouponType.TEST_3 -> {
                if (pickupBirthdayPromoViewState.isPickupOrShop) {
                    ForStoreContent(pickupBarCodeState, pickupBirthdayPromoViewState, model)
                    ForPickupContent(state = pickupBirthdayPromoViewState, model = model)
                } else {
                    ForPickupContent(state = pickupBirthdayPromoViewState, model = model)
                    ForStoreContent(pickupBarCodeState, pickupBirthdayPromoViewState, model)
                }
            }
            else -> {
                ForStoreContent(pickupBarCodeState, pickupBirthdayPromoViewState, model)
                ForPickupContent(state = pickupBirthdayPromoViewState, model = model)
            }
        }

        // Only DEFAULT and TEST_1 get the details block. Note the mapping: isShowMoreBtn is passed
        // as isRulesExpanded, and isRulesExpanded is passed as isHiddenRulesExpanded.
        when (promocodeType) {
            DeliveryPromocodeBdCouponType.DEFAULT, DeliveryPromocodeBdCouponType.TEST_1 -> {
                BdCouponPromoDetails(
                    detailsTextWithPromoCode = pickupBirthdayPromoViewState.detailsTextWithPromoCode,
                    isRulesExpanded = state.isShowMoreBtn,
                    isHiddenRulesExpanded = state.isRulesExpanded,
                    model = model
                )
            }
            else -> Unit
        }
    }
}

/**
 * Store section: a headline from barcodeTitle, rules only when they are non-empty, then the
 * barcode from the screen-level BarCodeViewState rather than the promo code state.
 */
@Composable
fun ForStoreContent(
    state: FullScreenCouponsViewState.BarCodeViewState,
    pickupBirthdayPromoViewState: FullScreenCouponsViewState.PickupBirthdayPromoViewState,
    model: FullScreenCouponsViewModel
) {
    val appDimens = LocalAppDimens.current

    Texts.Headline(
        modifier = Modifier
            .testTag("CouponTitle")
            .padding(
                start = appDimens.largeSpacing,
                top = appDimens.largeSpacing,
                end = appDimens.largeSpacing
            ),
        text = pickupBirthdayPromoViewState.barcodeTitle
    )
    if (pickupBirthdayPromoViewState.barcodeRules.isNotEmpty()) {
        Texts.BodyMedium(
            modifier = Modifier
                .testTag("CouponRules")
                .padding(
                    start = appDimens.largeSpacing,
                    top = appDimens.largeSpacing,
                    end = appDimens.largeSpacing
                ),
            text = pickupBirthdayPromoViewState.barcodeRules
        )
    }
    // Both callbacks send effects that carry no data about which section was tapped;
    // ForPickupContent sends these same effects.
    DrawBarCode(
        state = state,
        onOpenFullscreen = { model.effect(NavigationEffect.FullscreenBarcode) },
        onCopyClick = { model.effect(FullScreenCouponsEffect.CopyCode) }
    )
}


/**
 * Pickup section, drawn from promoCodeState, with the title and rules taken from the promo view
 * state.
 */
@Composable
fun ForPickupContent(
    state: FullScreenCouponsViewState.PickupBirthdayPromoViewState,
    model: FullScreenCouponsViewModel
) {
    val localState = state.promoCodeState
    val promoCodeRules = state.promoCodeRules
    // The first guard hides the section whenever promoCodeState.isShow is false.
    if (!localState.isShow) return

    // The second guard hides it for DEFAULT even when isShow is true. Example: DEFAULT with isShow
    // true gives the store barcode followed by BdCouponPromoDetails and no pickup code.
    if (state.deliveryPromocodeBdCouponType == DeliveryPromocodeBdCouponType.DEFAULT) {
        return
    }

    val appDimens = LocalAppDimens.current

    Texts.Headline(
        modifier = Modifier
            .testTag("CouponTitle")
            .padding(
                start = appDimens.largeSpacing,
                top = appDimens.largeSpacing,
                end = appDimens.largeSpacing
            ),
        text = state.promoCodeTitle
    )
    if (promoCodeRules.isNotEmpty()) {
        Texts.BodyMedium(
            modifier = Modifier
                .testTag("CouponRules")
                .padding(
                    start = appDimens.largeSpacing,
                    top = appDimens.largeSpacing,
                    end = appDimens.largeSpacing
                ),
            text = promoCodeRules
        )
    }
    DrawBarCode(
        state = localState,
        onOpenFullscreen = { model.effect(NavigationEffect.FullscreenBarcode) },
        onCopyClick = { model.effect(FullScreenCouponsEffect.CopyCode) }
    )
}

/**
 * Expandable HTML details. isRulesExpanded turns on the tap handler and the toggle label.
 * isHiddenRulesExpanded chooses between a 4-line cap and no cap, and picks the label text.
 */
@Composable
fun BdCouponPromoDetails(
    detailsTextWithPromoCode: String,
    isRulesExpanded: Boolean,
    isHiddenRulesExpanded: Boolean,
    model: FullScreenCouponsViewModel
) {
    val appDimens = LocalAppDimens.current
    val appColors = LocalAppColors.current
    val appFonts = LocalAppFonts.current
    Column(
        modifier = Modifier
            .padding(
                start = appDimens.largeSpacing,
                end = appDimens.largeSpacing
            )
            .padding(top = appDimens.largeSpacing)
            .clickableWithoutIndication {
                // A tap anywhere on the column toggles the rules, but only while the toggle label
                // is shown; otherwise taps do nothing.
                if (isRulesExpanded) model.effect(FullScreenCouponsEffect.ChangeRulesVisibility)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When collapsed, maxLines is 4, so longer text is cut; when expanded it is Int.MAX_VALUE.
        // Link taps go through model.interactor instead of model.effect and open a WebScreen with
        // the clicked URL.
        HtmlText(
            text = detailsTextWithPromoCode,
            modifier = Modifier.testTag("CouponDetails"),
            maxLines = if (isHiddenRulesExpanded) Int.MAX_VALUE else 4,
            style = TextStyle(
                color = appColors.textPrimary,
                fontSize = 16.sp,
                fontFamily = appFonts.BodyMedium.toFontFamily()
            ),
            onTextLayout = {
                if (it.didOverflowHeight) {
                    // This fires on each layout whose text overflows the cap, that is, collapsed
                    // text longer than 4 lines. With the cap lifted nothing overflows, so the
                    // effect is not sent.
                    model.effect(FullScreenCouponsEffect.ChangeShowButtonVisibility)
                }
            },
            onUrlClick = { model.interactor.effect(NavigationEffect.WebScreen(it)) }
        )
        // When isHiddenRulesExpanded is true the label uses lp_coupons_show_less, otherwise
        // lp_coupons_show_whole. The label has no click handler of its own; a tap on it reaches
        // the column's handler.
        if (isRulesExpanded) {
            Texts.FootnoteMedium(
                modifier = Modifier
                    .testTag("CouponExpandRulesButton")
                    .padding(top = 12.dp),
                text = if (isHiddenRulesExpanded)
                    stringResource(R.string.lp_coupons_show_less)
                else stringResource(R.string.lp_coupons_show_whole),
                color = appColors.mainPrimary
            )
        }
    }
}

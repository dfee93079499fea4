/*
 * Draws the loaded coupon list as a two-column lazy grid. Each AllCouponsListItem in
 * viewState.allCoupons becomes one grid cell with a matching span and content type: coupon cards
 * and their loading placeholders take one column, and headers, loading headers, the top space and
 * the end marker take both. SuccessScreenContent works out a vertical gap from the screen width
 * and hands it to every card and placeholder, and it derives the header's top padding from that
 * same gap. Taps leave this code only through onEffect, as store effects.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsListItem
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.coupon.CouponListItem
import com.torletor.uikit.components.coupon.CouponsListItemLoading
import com.torletor.uikit.extensions.loading
import kotlin.math.max

@Composable
internal fun SuccessScreenContent(
    gridState: LazyGridState,
    viewState: AllCouponsViewState,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    // screenWidthDp is an Int in dp, so the subtraction below with the Float itemWidth gives a
    // Float.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // This must match the 160.dp width passed to CouponListItem and CouponsListItemLoading, or the
    // gap math no longer fits the real cards.
    val itemWidth = 160f
    val gridSpacing = LocalAppDimens.current.mediumSpacing
    // Width left beside two cards, split into three gaps
    val remainingSpace = screenWidth - 2 * itemWidth
    // The spacer under each card uses the horizontal gap, so rows sit about as far apart as
    // columns. For example, a 360dp screen gives (360 - 320) / 3 ≈ 13.3dp. On narrower screens
    // remainingSpace goes negative, and max keeps the value at mediumSpacing.
    val maxSpacerHeight = max(
        remainingSpace / 3f, gridSpacing.value
    ).dp

    // The spacer under the previous row of cards already adds maxSpacerHeight, so a header only
    // adds the part of largeSpacing that is left over.
    val labelOffset =
        LocalAppDimens.current.largeSpacing.value - maxSpacerHeight.value
    // Compose padding must not be negative, so when the spacer is taller than largeSpacing the
    // header gets no extra top padding.
    val distanceFromTopHeader = if (labelOffset >= 0) labelOffset.dp else 0.dp

    // contentPadding and spacedBy(gridSpacing) apply on top of the spacer inside each card cell,
    // so the real gap between rows is gridSpacing plus maxSpacerHeight.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(gridSpacing),
        verticalArrangement = Arrangement.spacedBy(gridSpacing),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {

        // Lazy grid keys must be unique or the grid throws. Coupon and header keys come from the
        // data, and loading keys use the list index. TopSpace and EndScrollingMarker use fixed
        // keys, so each can appear only once in the list.
        viewState.allCoupons.forEachIndexed { index, item ->
            when (item) {
                is AllCouponsListItem.AllCouponsItem -> {
                    // Keying on uniqueIdentifier keeps item state and scroll position tied to the
                    // coupon when the list changes.
                    item(
                        key = "coupon_${item.item.uniqueIdentifier}",
                        span = { GridItemSpan(1) },
                        contentType = "coupon"
                    ) {
                        CouponGridItem(item, maxSpacerHeight, onEffect)
                    }
                }

                is AllCouponsListItem.HeaderItem -> {
                    // The key uses the string form of couponType, so two headers whose types print
                    // the same would clash.
                    item(
                        key = "header_${item.couponType}",
                        span = { GridItemSpan(2) },
                        contentType = "header"
                    ) {
                        HeaderGridItem(item.couponType, distanceFromTopHeader)
                    }
                }

                AllCouponsListItem.LoadingHeader -> {
                    item(
                        key = "loading_header_$index",
                        span = { GridItemSpan(2) },
                        contentType = "loading_header"
                    ) {
                        LoadingHeaderGridItem()
                    }
                }

                AllCouponsListItem.LoadingItem -> {
                    item(
                        key = "loading_item_$index",
                        span = { GridItemSpan(1) },
                        contentType = "loading_coupon"
                    ) {
                        LoadingCouponGridItem(maxSpacerHeight)
                    }
                }

                // The cell has no content, but its row still gets the grid's vertical spacing.
                AllCouponsListItem.TopSpace -> {
                    item(
                        key = "top_space",
                        span = { GridItemSpan(2) },
                        contentType = "spacer"
                    ) {
                    }
                }

                AllCouponsListItem.EndScrollingMarker -> {
                    item(
                        key = "end_marker",
                        span = { GridItemSpan(2) },
                        contentType = "spacer"
                    ) {
                    }
                }
            }
        }
    }
}

/**
 * Shows one coupon card with a spacer under it. Tapping the card area always asks to open the
 * coupon details, and the card's own button decides its effect from the coupon type.
 */
@Composable
private fun CouponGridItem(
    item: AllCouponsListItem.AllCouponsItem,
    spacerHeight: Dp,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    val coupon = item.item
    val couponType = coupon.couponType

    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.clickable {
                onEffect(
                    AllCouponsStore.Effect.Navigation.GoToCouponDetails(
                        couponId = coupon.id,
                        uniqueIdentifier = coupon.uniqueIdentifier,
                        subTitle = coupon.title,
                        couponType = couponType,
                        contentGuid = coupon.contentGuid,
                        selectionId = coupon.selectionId
                    )
                )
            }
        ) {
            // The size is fixed at 160 by 274 dp. Birthday coupons show a cake image, and every
            // other type shows the flower placeholder. A null subtitle is shown as empty text.
            CouponListItem(
                size = DpSize(160.dp, 274.dp),
                imageSize = DpSize(119.dp, 119.dp),
                clientName = "",
                clientImage = when (couponType) {
                    is CouponType.ReceiptCoupon.Birthday -> R.drawable.lp_core_uikit_cardone_birthday_cake
                    else -> R.drawable.lp_core_uikit_ic_flower_image_placeholder_standart
                },
                merchantImage = painterResource(R.drawable.lp_core_uikit_ic_flower_image_placeholder_standart),
                couponTitle = coupon.title,
                couponSubtitle = coupon.subtitle ?: "",
                promoCodeName = coupon.labels.map { it.titleText },
                buttonText = coupon.btnText,
                isButtonEnabled = coupon.enabled,
                isButtonLoading = coupon.isLoading,
                buttonClick = {
                    if (couponType is CouponType.ReceiptCoupon.Receipt) {
                        // Only the Receipt subtype sends an activation request from the button.
                        // Birthday and all other types send the same details navigation as a tap
                        // on the card.
                        onEffect(
                            AllCouponsStore.Effect.Coupons.ActivationClick(
                                uniqueIdentifier = coupon.uniqueIdentifier,
                                couponType = couponType
                            )
                        )
                    } else {
                        onEffect(
                            AllCouponsStore.Effect.Navigation.GoToCouponDetails(
                                couponId = coupon.id,
                                uniqueIdentifier = coupon.uniqueIdentifier,
                                subTitle = coupon.title,
                                couponType = couponType,
                                contentGuid = coupon.contentGuid,
                                selectionId = coupon.selectionId
                            )
                        )
                    }
                }
            )
        }
        // This gap belongs to the card cell itself, which is why the header padding above
        // subtracts it.
        Spacer(modifier = Modifier.height(spacerHeight))
    }
}

/**
 * Shows one full-width, single-line section label whose text comes from MapCouponTypeName. Its top
 * padding comes from distanceFromTopHeader, and it has smallSpacing below it.
 */
@Composable
private fun HeaderGridItem(
    couponType: CouponType,
    topPadding: Dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.mediumSpacing,
                top = topPadding,
                bottom = LocalAppDimens.current.smallSpacing
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Texts.Footnote1SemiBold(
            text = MapCouponTypeName(couponType),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1
        )
    }
}

/**
 * Uses the same 160 by 274 dp size and the same trailing spacer as CouponGridItem, so rows keep
 * their height when real coupons replace the placeholders.
 */
@Composable
private fun LoadingCouponGridItem(spacerHeight: Dp) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CouponsListItemLoading(
            modifier = Modifier.size(160.dp, 274.dp)
        )
        Spacer(modifier = Modifier.height(spacerHeight))
    }
}

/**
 * Draws a shimmer bar in place of a header while data loads. The corner radius is half of the 18dp
 * height, so the bar has round ends. Unlike the real header, it uses largeSpacing for both its
 * start and top padding.
 */
@Composable
fun LoadingHeaderGridItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .size(46.dp, 18.dp)
                .loading(cornerRadius = 9.dp)
        )
    }
}

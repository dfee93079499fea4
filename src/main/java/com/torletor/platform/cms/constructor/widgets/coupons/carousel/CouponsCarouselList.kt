/*
 * Renders a horizontally scrolling row of coupon cards, spaced 12 dp apart, with the scroll state
 * and padding supplied by the caller. Each PlatformCouponListItem is mapped into a fixed-size
 * CouponListItem card. Tapping the card calls onClick, and tapping its button calls onButtonClick;
 * both receive the item and its position in the list.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.uikit.components.coupon.CouponListItem

/**
 * The caller owns the LazyListState, so the scroll position can be kept across recomposition and
 * read or driven from outside this function.
 */
@Composable
internal fun CouponsCarouselLazyRow(
    state: LazyListState,
    contentPadding: PaddingValues,
    coupons: List<PlatformCouponListItem>,
    onClick: (coupon: PlatformCouponListItem, index: Int) -> Unit,
    onButtonClick: (coupon: PlatformCouponListItem, index: Int) -> Unit,
) {
    LazyRow(
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The key joins the index and uniqueIdentifier, so repeated identifiers at different
        // positions don't clash; two items with id "A" get keys "0_A" and "1_A". An insertion
        // shifts the keys of every later item.
        itemsIndexed(
            items = coupons,
            key = { index, item -> "${index}_${item.uniqueIdentifier}" },
        ) { index, item ->
            Box(modifier = Modifier.clickable { onClick(item, index) }) {
                // Birthday receipt coupons show a cake image, and every other coupon type shows
                // the small placeholder, which the merchant image also uses. A null subtitle
                // becomes an empty string, and clientName is always empty.
                CouponListItem(
                    size = DpSize(124.dp, 240.dp),
                    imageSize = DpSize(95.dp, 95.dp),
                    clientName = "",
                    clientImage = when (item.couponType) {
                        is CouponType.ReceiptCoupon.Birthday -> R.drawable.lp_core_uikit_cardone_birthday_cake
                        else -> R.drawable.lp_core_uikit_ic_flower_image_placeholder_small
                    },
                    merchantImage = painterResource(R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                    couponTitle = item.title,
                    couponSubtitle = item.subtitle ?: "",
                    promoCodeName = item.labels.map { it.titleText },
                    buttonText = item.btnText,
                    isButtonEnabled = item.enabled,
                    isButtonLoading = item.isLoading,
                    buttonClick = {
                        onButtonClick(item, index)
                    },
                )
            }
        }
    }
}

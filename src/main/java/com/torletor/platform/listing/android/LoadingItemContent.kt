/*
 * Draws one loading row of a lazy list: a row of two product skeleton cards, then a single-banner
 * loading placeholder for each banner placed on this row. The row index picks an entry of items
 * and decides which banners match, while the skeleton cards look the same for every index. Banner
 * placeholders appear only when single banners are Available and a container size is given.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.banners.BannerLoadingType
import com.torletor.uikit.components.banners.BannersLoadingState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass

/**
 * Строка-заглушка из карточек товаров и баннеров на время загрузки
 */
internal class LoadingItemContent(
    private val items: ArrayList<*>,
    private val backgroundColor: Color,
    private val bannersViewState: ListingViewState.Items.ListingBannersViewState?,
    private val loadingColor: State<Color>,
    private val containerSize: State<Dp>?,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The entry at index must be a List, or the cast throws ClassCastException; an index
        // outside items throws IndexOutOfBoundsException.
        val products = items[index] as List<*>
        Row(
            modifier = Modifier
                .background(backgroundColor, RectangleShape)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Always two cards, and weight(1f) gives each half of the padded row width.
            for (i in 0 until 2) {
                MaxiVerticalProductCarcass(
                    modifier = Modifier
                        .weight(1f)
                        .padding(LocalAppDimens.current.smallSpacing),
                    skeletonViewColor = loadingColor.value
                )
            }
        }
        // A null bannersViewState also yields null here, so no banner is drawn.
        when (val singleBannersViewState = bannersViewState?.singleBannersViewState) {
            is ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.Available -> {
                // Without a container size, no banner placeholder is drawn even when banners
                // exist.
                if (containerSize != null) {
                    singleBannersViewState.singleBanners.forEach { banner ->
                        if (index + 1 == banner.line) {
                            val roundedCorners = LocalAppDimens.current.roundedCorners
                            BannersLoadingState(
                                containerSize = containerSize,
                                bannerLoadingType = BannerLoadingType.SINGLE,
                                cornerRadius = roundedCorners.sixteenDp,
                            )
                        }
                    }
                }
            }
            ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.None -> Unit
            null -> Unit
        }
    }
}

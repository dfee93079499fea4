/*
 * Shows personal promo items as a horizontally scrolling row of cards, with scroll position held
 * in the caller's LazyListState. Each card gets two click lambdas that pack the item's index,
 * offer type, id and title into PersonalPromoItemClickParams before calling the caller's handlers.
 * The isRedesign flag picks both the spacing values and which card composable draws each item.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.uikit.LocalAppDimens
import kotlinx.collections.immutable.ImmutableList

/**
 * Only the redesigned card uses buttonBackground; the other card has no colour parameter.
 */
@Composable
fun PersonalPromoCarouselList(
    state: LazyListState,
    list: ImmutableList<PersonalPromosViewState.CarouselData.PromoItem>,
    onFullItemClick: (PersonalPromoItemClickParams) -> Unit,
    onButtonClick: (PersonalPromoItemClickParams) -> Unit,
    isRedesign: Boolean,
    buttonBackground: Color,
) {
    // This value is used only as the top padding of the row; the gap between cards is set
    // separately below.
    val spacing = if (isRedesign) 6.dp else LocalAppDimens.current.mediumSpacing

    // Horizontal content padding insets the first and last cards while letting scrolled cards pass
    // through that margin.
    LazyRow(
        modifier = Modifier
            .padding(top = spacing)
            .testTag("PersonalPromoCarousel"),
        state = state,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(if (isRedesign) 8.dp else LocalAppDimens.current.mediumSpacing),
    ) {
        // Items are keyed by id, so ids must be unique in the list; a repeated key makes the lazy
        // list throw.
        itemsIndexed(
            items = list,
            key = { _, item -> item.id }
        ) { indexOfItem, item ->
            val onClick = remember(item.id, item.title, indexOfItem, item.offerType) { { onFullItemClick(PersonalPromoItemClickParams(index = indexOfItem, offerType = item.offerType, id = item.id, title = item.title)) } }
            // Both lambdas are remembered on id, title, index and offer type, so they keep their
            // identity across recompositions, and are rebuilt when an item shifts position so the
            // reported index stays current.
            val onBtnClick = remember(item.id, item.title, indexOfItem, item.offerType) { { onButtonClick(PersonalPromoItemClickParams(index = indexOfItem, offerType = item.offerType, id = item.id, title = item.title)) } }

            if (isRedesign) {
                // A null button text becomes an empty string, and isActivating drives the loading
                // state.
                PersonalPromoCarouselItemRedesign(
                    modifier = Modifier,
                    promoId = item.id,
                    labels = item.labels,
                    imageUrl = item.imageUrl,
                    placeholder = painterResource(id = R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                    title = item.title,
                    dateText = item.validityDate,
                    isActive = item.isEnabled,
                    isLoading = item.isActivating,
                    actionText = item.btnText.orEmpty(),
                    offerType = item.offerType,
                    activeBackgroundColor = buttonBackground,
                    onClick = onClick,
                    onActionClick = onBtnClick
                )
            } else {
                // This card receives the same item data, minus offer type and button background.
                PersonalPromoCarouselItem(
                    id = item.id,
                    labels = item.labels,
                    imageUrl = item.imageUrl,
                    placeholder = painterResource(R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                    title = item.title,
                    date = item.validityDate,
                    isEnabled = item.isEnabled,
                    isLoading = item.isActivating,
                    buttonText = item.btnText.orEmpty(),
                    onClick = onClick,
                    onButtonClick = onBtnClick
                )
            }
        }
    }
}

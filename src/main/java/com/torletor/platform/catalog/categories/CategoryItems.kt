package com.torletor.platform.catalog.categories

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.BatteryButtons

internal fun CategoryListenersCreator(
    context: Context,
    onEffect: (GoodsCategoriesEffect) -> Unit,
): ProductPreviewListeners {
    fun operation(goodsId: String, operation: GoodsOperationUtils.Operation) =
        onEffect(GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel(goodsId, operation))
    return ProductPreviewListeners(
        onPreviewClickListener = { onEffect(GoodsCategoriesEffect.Navigation.ToCarouselGoodsDetails(it)) },
        adultPreviewClickListener = {
            onEffect(GoodsCategoriesEffect.Navigation.AdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
        },
        onLikeClick = { onEffect(GoodsCategoriesEffect.SelectionCarousel.FavouriteClick) },
        waresBatteryListeners = { data ->
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = { operation(data.goodsId, GoodsOperationUtils.Operation.Decrease) },
                onIncreaseClick = { operation(data.goodsId, GoodsOperationUtils.Operation.Increase) },
                onAwaitingClick = { operation(data.goodsId, GoodsOperationUtils.Operation.AddToCart()) },
            )
        },
        outOfStockBatteryListeners = { data ->
            BatteryButtons.OutOfStockBatteryListeners {
                onEffect(
                    GoodsCategoriesEffect.Navigation.ToSimilarGoods(
                        data.goodsId,
                        context.getString(R.string.lp_core_goods_android_similar_products)
                    )
                )
            }
        },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, isAdult ->
            onEffect(
                GoodsCategoriesEffect.Navigation.AdultRequest(
                    if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
                )
            )
        },
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
            onEffect(GoodsCategoriesEffect.Navigation.BlockingForSaleSheet(it))
        },
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, stock ->
            onEffect(GoodsCategoriesEffect.Navigation.OnlyPickupSheet(goodsId, stock))
        },
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { _, _ -> },
        onAnimationEnded = { _, _ -> },
        onQuantityDiscountClickListener = { _, _ -> },
        itemsShown = { onEffect(GoodsCategoriesEffect.SelectionCarousel.GoodsSelectionVisible(it)) },
        fdItemsShown = { onEffect(GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem(it)) },
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
            onEffect(GoodsCategoriesEffect.FakeDoorPressed(it))
        },
        customQtyClickListener = BatteryButtons.CustomQtyButtonListener {
            onEffect(GoodsCategoriesEffect.SelectionCarousel.CustomQtyClick(it))
        },
    )
}

internal fun LazyListScope.itemsAllCategories(
    state: GoodsCategoriesViewState,
    onEffect: (GoodsCategoriesEffect) -> Unit,
    allOfTheCategory: String,
    horizontalSpacing: Dp,
    categoryItemWidth: Dp,
    listeners: ProductPreviewListeners,
    context: CmsScreenContext,
) {
    if (state.isCatalogNewWidgetsCmsEnabled) {
        item(key = "cms_places_l1") {
            CmsPlaceSlotsColumn(
                modifier = Modifier.fillMaxWidth(),
                slotModifier = Modifier.fillMaxWidth(),
                placesTopToBottom = CmsPlaceGuids.Catalog.underSearch.indices.map { CmsPlace.Catalog.UnderSearch(it) },
                cmsScreenContext = context,
            )
        }
    } else {
        item { Mini(onEffect = onEffect, state = state.miniViewState, horizontalPadding = horizontalSpacing) }
        val carousel = state.selectionCarouselViewState
        if (carousel.isVisible || carousel.isLoading) {
            item {
                CategoriesGoodsSelectionCarousel(
                    state = carousel,
                    isAdult = state.isUserAdult,
                    deliveryType = state.deliveryType,
                    list = carousel.goods,
                    listeners = listeners,
                    onHeaderClick = {
                        carousel.selectionId?.let { onEffect(GoodsCategoriesEffect.Navigation.CarouselAllClicked(it)) }
                    },
                    onVisibleItem = { goodsId -> goodsId?.let { onEffect(GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem(it)) } },
                )
            }
        }
    }
    val rows = state.categoryRowsViewState
    items(
        count = rows.size,
        itemContent = FromPimItemContent(rows, horizontalSpacing, categoryItemWidth, onEffect, allOfTheCategory, state),
    )
}

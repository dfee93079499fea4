package com.lansatec.clubs.appdiscovery.viewstate.mappers

import androidx.compose.ui.graphics.Color
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselViewState
import com.torletor.platform.cms.constructor.android.mapper.mapCountdownHeaderInternal
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toImmutableList

@Deprecated("")
class NewProductsCarouselViewStateMapper(
  private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
  private val cartCache: CartCache,
  private val togglesRepository: TogglesRepository,
  private val brandConfigProvider: BrandConfigProvider
) : (AppDiscoveryClubState) -> NewProductsCarouselViewState {
  override fun invoke(
    state: AppDiscoveryClubState
  ): NewProductsCarouselViewState {
    val newProductsCarouselState = state.newProductsCarouselState
    val widget = newProductsCarouselState.widget
    return NewProductsCarouselViewState(
      block = NewProductsCarouselViewState.Block(
        isLoading = newProductsCarouselState.isLoading,
        error = newProductsCarouselState.error,
        relationId = widget.relationId,
        title = widget.title,
        carouselName = widget.widgetName,
        actionId = widget.actionId,
        actionLink = widget.actionLink
      ),
      carousel = ProductsCarouselViewState(
        relationId = widget.actionId,
        channelId = null,
        widgetName = widget.widgetName,
        title = widget.title,
        countdownHeader = mapCountdownHeaderInternal(
          widgetId = widget.relationId,
          isTimerGoodsWidget = state.experiments.isTimerGoodsWidget,
          expHitPriceTimer = state.experiments.expHitPriceTimer
        ),
        items = widget.goods
          .map { gwa ->
            goodsToVerticalProductPreviewMapper.map(
              product = gwa.goods,
              isFavoritesAnimationRequired = gwa.favoritesAnimationRequired,
              isFavorites = state.goodsItemsState.localGoods.getValue(gwa.goods.id),
              availableStamps = state.stampsState.availableStamps,
              isWholesaleAvailable = false,
              isLoyaltyPointsAvailable = true,
              mechanicsList = emptyList(),
              cartCache = cartCache,
              false,
              state.isAdultCheckPassed
            )
          }
          .toImmutableList(),
        rating = false,
        nextPageLoadingItemType = if (togglesRepository.expNewActionPages())
          widget.paginationState.nextPageLoadingItemType else
          null,
        fullWidth = widget.goods.size > 3 && widget.actionLink.isNotEmpty(),
        cellColor = Color(0xFFFFF4D9),
        isAdultCheckPassed = state.isAdultCheckPassed,
        deliveryType = state.deliveryType,
        isAvailableToCartSupported = brandConfigProvider.cart().supportsLoyaltyPoints
      )
    )
  }
}

/*
 * Builds the new-products carousel view state from the whole club screen state. Header data goes
 * into a Block. The carousel gets its products through the injected goods preview mapper, taking
 * cart quantities from the cart cache and stamps and the adult check from the state. A toggle
 * decides pagination and the brand config decides loyalty point support.
 */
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
  /**
   * Each product's local goods entry is fetched with getValue by goods id, so every goods item in
   * the widget must have an entry there. The next-page loading item type is passed only when
   * expNewActionPages is on.
   */
  override fun invoke(
    state: AppDiscoveryClubState
  ): NewProductsCarouselViewState {
    // Loading and error come only from this substate. The block receives them, while the carousel
    // below is always marked as not loading.
    val newProductsCarouselState = state.newProductsCarouselState
    val widget = newProductsCarouselState.widget
    // The block keeps actionLink, but the carousel gets null for it. The link then only feeds
    // isAllButtonVisible, which needs more than three goods and a non-empty link, so four goods
    // with a link show the button and three goods never do.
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
        actionId = widget.actionId,
        actionLink = null,
        name = widget.widgetName,
        title = widget.title,
        countdownHeaderViewState = mapCountdownHeaderInternal(
          widgetId = widget.relationId,
          countdownValues = state.experiments.isTimerGoodsWidget,
          isTimerForCountActions = state.experiments.expHitPriceTimer
        ),
        products = widget.goods
          .map { gwa ->
            goodsToVerticalProductPreviewMapper.map(
              goods = gwa.goods,
              selectedFavoriteGoods = gwa.favoritesAnimationRequired,
              localGoods = state.goodsItemsState.localGoods.getValue(gwa.goods.id),
              userChipsAmount = state.stampsState.availableStamps,
              isPriceByUnit = false,
              isSoldByNetWeight = true,
              skuBadges = emptyList(),
              pickedGoodsCountUnited = cartCache,
              withUnitInCost = false,
              allowAdultContent = state.isAdultCheckPassed
            )
          }
          .toImmutableList(),
        isLoading = false,
        nextPageLoadingItemType = if (togglesRepository.expNewActionPages())
          widget.paginationState.nextPageLoadingItemType else
          null,
        isAllButtonVisible = widget.goods.size > 3 && widget.actionLink.isNotEmpty(),
        backgroundColor = Color(0xFFFFF4D9),
        isAdult = state.isAdultCheckPassed,
        deliveryType = state.deliveryType,
        supportsLoyaltyPoints = brandConfigProvider.cart().supportsLoyaltyPoints
      )
    )
  }
}

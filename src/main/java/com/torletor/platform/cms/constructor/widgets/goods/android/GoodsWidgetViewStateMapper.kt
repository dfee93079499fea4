/*
 * Turns a goods widget's domain state into the view state that the CMS list renders. map picks
 * Hidden or Loading directly from the phase. For Content, it builds product previews from the
 * widget goods, the local goods map, stamps, favorites and the adult check. It then chooses
 * Loading, Content or Hidden based on whether any preview exists, the pagination state and the
 * variant's rule for empty content. baseViewState gathers the fields shared by all variants, and
 * the variant mapper wraps them into its own ViewState.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.ui.graphics.Color
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.uikit.components.BottomSheetVisibilityState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GoodsWidgetViewStateMapper<W : CmsConstructorWidget.GoodsWidget, SpecificState, ViewState: GoodsWidgetContentViewState>(
    val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    val cartCache: CartCache,
    val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    val brandConfigProvider: BrandConfigProvider,
    val variantViewStateMapper: GoodsWidgetVariantViewStateMapper<W, SpecificState, ViewState>,
) {

    /**
     * GoodsWidgetViewModel calls this once for its initial value on the constructing thread, and
     * then for each state change on the io dispatcher.
     */
    fun map(
        state: GoodsWidgetState<W, SpecificState>
    ): CmsBaseWidgetViewState<ViewState> {
        // The inner returns leave map directly; only the Content branch yields its value through
        // the when expression.
        return when (val phase = state.base.phase) {
            WidgetPhase.Hidden -> {
                return CmsBaseWidgetViewState.Hidden
            }

            WidgetPhase.Loading -> {
                return CmsBaseWidgetViewState.Loading
            }

            is WidgetPhase.Content -> {
                val widget: W = phase.data

                // Strips the animation wrapper; this plain list is used only to find goods missing
                // from localGoods.
                val goods = widget.goods.map(GoodsWithAnimation::goods)

                val localGoods = state.localGoods
                val availableStamps = state.stampsState.availableStamps
                val isAdultCheckPassed = state.isAdultCheckPassed
                val favoritesGoodsIds = state.animatingFavoritesGoodsIds

                // Example: for goods with ids 1, 2 and 3, where localGoods holds 1 and 3, only
                // goods 2 is kept here.
                val goodsWithoutLocalGoods = goods.filterNot { goods ->
                    localGoods[goods.id] != null
                }

                // Goods not yet in the local cache get a fresh local entry
                val localGoodsOrExtended = if (goodsWithoutLocalGoods.isNotEmpty()) {
                    // toMutableMap copies the map, so state.localGoods is left unchanged. When
                    // nothing is missing, the original map is reused without a copy.
                    localGoods.toMutableMap().apply {
                        goodsWithoutLocalGoods.forEach { goods ->
                            LocalGoodsUtils.putByGoods(this, goods)
                        }
                    }
                } else {
                    localGoods
                }

                // Iterates the wrapped goods, so preview order follows widget.goods; goods that
                // still have no local entry are dropped by mapNotNull.
                val goodsWidgetPreviews = widget.goods.mapNotNull { goodsWithAnimation ->
                    val goodsId = goodsWithAnimation.goods.id
                    // The favorite flag comes from animatingFavoritesGoodsIds; the remaining fixed
                    // arguments are the same for every preview in this widget.
                    localGoodsOrExtended[goodsId]?.let {
                        goodsToVerticalProductPreviewMapper.map(
                            goodsWithAnimation.goods,
                            favoritesGoodsIds.contains(goodsId),
                            it,
                            availableStamps,
                            false,
                            true,
                            emptyList(),
                            cartCache,
                            false,
                            isAdultCheckPassed,
                        )
                    }
                }.toImmutableList()

                // Example: if every goods is dropped and the widget is paginated with its first
                // page loading, the result is Loading rather than hiding the widget.
                if (goodsWidgetPreviews.isEmpty()) {
                    if (widget is CmsConstructorWidget.PaginatedGoodsWidget && widget.paginationState.isFirstPageLoading) {
                        CmsBaseWidgetViewState.Loading
                    } else if (variantViewStateMapper.shouldRenderEmptyContent(state, widget)) {
                        CmsBaseWidgetViewState.Content(
                            variantViewStateMapper.map(
                                state = state,
                                widget = widget,
                                baseState = baseViewState(
                                    state = state,
                                    widget = widget,
                                    goodsWidgetPreviews = goodsWidgetPreviews
                                )
                            )
                        )
                    } else {
                        // With the default shouldRenderEmptyContent of false, an empty widget that
                        // is not loading is hidden.
                        CmsBaseWidgetViewState.Hidden
                    }
                } else {
                    CmsBaseWidgetViewState.Content(
                        variantViewStateMapper.map(
                            state = state,
                            widget = widget,
                            baseState = baseViewState(
                                state = state,
                                widget = widget,
                                goodsWidgetPreviews = goodsWidgetPreviews
                            )
                        )
                    )
                }
            }
        }
    }


    /**
     * Fills the fields that all variants share: title, links and ids come straight from the
     * widget, and adult and delivery data come from the state.
     */
    fun baseViewState(
        state: GoodsWidgetState<W, SpecificState>,
        widget: W,
        goodsWidgetPreviews: ImmutableList<VerticalProductPreviewData>,
    ): BaseGoodsWidgetContentViewState {
        // Both loyalty flags read hasCardOneLoyalty from brandConfigProvider.listing(). An empty
        // or unparseable backgroundColor gives null instead of throwing, because runCatching
        // catches parseColor failures; for example, "#FF0000" yields opaque red. The stamps sheet
        // gets a visibility state built from the state's bottomSheetVisibilityCounter.
        return BaseGoodsWidgetContentViewState(
            title = widget.title,
            products = goodsWidgetPreviews,
            isAdult = state.isAdultCheckPassed,
            deliveryType = state.deliveryType,
            hasCardOneLoyalty = brandConfigProvider.listing().hasCardOneLoyalty,
            shouldShowCardOneLoyaltyPrice = brandConfigProvider.listing().hasCardOneLoyalty,
            backgroundColor = widget.backgroundColor.takeIf { it.isNotEmpty() }?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() },
            stampsBottomSheetViewState = stampsBottomSheetViewStateMapper.map(
                widget.goods,
                state.stampsState.stampsBottomSheetState,
                BottomSheetVisibilityState(state.stampsState.bottomSheetVisibilityCounter)
            ),
            widgetName = widget.widgetName,
            actionId = widget.actionId,
            actionLink = widget.actionLink,
            relationId = widget.relationId,
            recommendationId = widget.recommendationId
        )
    }


}

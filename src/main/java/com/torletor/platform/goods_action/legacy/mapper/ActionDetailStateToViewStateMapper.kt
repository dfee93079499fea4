/*
 * Turns the action detail screen state into one complete view state on each call. The promo
 * header, the floating buttons and the goods listing are each built by their own mapper. The
 * shared listing mapper supplies chip visibility, chip view state and listing error texts. The
 * result also carries the full-screen error, the stamps bottom sheet, the screen title, the
 * delivery type and the authorization flag. The instance is the function itself, so callers simply
 * invoke it with the current state.
 */
package com.torletor.platform.goods_action.legacy.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.toggle.TogglesRepository

class ActionDetailStateToViewStateMapper(
    private val errorTextFormatter: GoodsActionErrorFormatter,
    goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    listingErrorTextFormatter: ListingErrorTextFormatter,
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    brandConfigProvider: BrandConfigProvider,
    cartCache: CartCache
) : (ActionDetailState) -> ActionDetailViewState {

    /**
     * Built once per instance from the injected dependencies and reused on every call, both here
     * and inside the listing view mapper.
     */
    private val listingViewStateMapper = ListingViewStateMapper(
        context = context,
        errorTextFormatter = listingErrorTextFormatter,
        goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
        togglesRepository = togglesRepository,
        cartCache = cartCache,
        brandConfigProvider = brandConfigProvider
    )
    private val listingViewMapper = ListingViewMapper(listingViewStateMapper)
    private val floatingButtonMapper = FloatingButtonMapper()
    private val promoActionMapper = PromoActionMapper(context)

    override fun invoke(state: ActionDetailState): ActionDetailViewState {
        val isContentLoaded = state.isContentLoaded
        val promoActionState = state.promoActionState
        val baseException = state.error
        val goodsItemsState = state.goodsItemsState
        val floatingButtonsViewState = floatingButtonMapper.invoke(state)
        val chipsState = state.chipsState

        val chips = chipsState.chips.orEmpty()
        val isErrorState = baseException != null
        // Chip visibility comes from the chip list, the chip and goods initial loading flags, the
        // chip loading flag, and whether any error is present.
        val chipsVisibility = listingViewStateMapper.isChipsVisible(
            filteredGoods = chips,
            multiBoxStatus = chipsState.isInitLoading,
            baseBoxStatus = goodsItemsState.isInitLoading,
            isToastEnabled = chipsState.isChipsLoading,
            isPickup = isErrorState
        )
        // Treated as loading only before content first arrives. For example, a reload with content
        // already shown gives false, so the promo header keeps its content instead of showing a
        // loader.
        val isLoading = state.isLoading && !isContentLoaded
        val promoActionViewState = promoActionMapper.invoke(promoActionState, isLoading)
        val isAuthorized = state.isAuthorized
        val screenTitle = promoActionState.promoAction?.name.orEmpty()
        val errorTitle = errorTextFormatter.getFullscreenErrorTitle(baseException)
        // Shown only when nothing has loaded yet and the formatter gives a non-empty title for the
        // error. If the error is null and the formatter returns an empty title, the full-screen
        // error stays hidden.
        val isShowError = !isContentLoaded && errorTitle.isNotEmpty()
        val errorViewState = ActionDetailViewState.FullScreenErrorViewState(
            title = errorTitle,
            subTitle = errorTextFormatter.getFullscreenErrorSubtitle(baseException),
            actionTitle = context.getString(R.string.lp_goods_action_update),
            isVisible = isShowError,
            isLoading = state.isLoading
        )

        // Chips use the same list and selected id as the visibility check. The multiline chips
        // toggle is read from the toggles repository on every call, and sorting is always off
        // here.
        val chipsViewState = listingViewStateMapper.getChipsViewState(
            categories = chips,
            selectedCategoryId = chipsState.selectedId,
            isLoading = chipsState.isChipsLoading,
            hasPagination = goodsItemsState.isInitLoading,
            isEmpty = chipsState.chipsSelectingInProcess,
            boxStatus = chipsVisibility,
            isToastEnabled = togglesRepository.isMultilineChipsEnabled(),
            isSortingEnabled = false
        )
        // Floating buttons are mapped first because their visibility is passed on to the listing
        // mapper.
        val listingViewState = listingViewMapper(state, floatingButtonsViewState.isButtonsVisible)
        val goods = goodsItemsState.updatedGoodsWithAnimation
        // The stamps sheet is built from the animated goods list together with the stamps sheet
        // state and its visibility state.
        val stampsViewState = stampsBottomSheetViewStateMapper.map(
            goodsWithAnimation = goods,
            state = state.stampsState.stampsBottomSheetState,
            bottomSheetVisibilityState = state.stampsBottomSheetVisibilityState
        )
        return ActionDetailViewState(
            title = screenTitle,
            promoActionViewState = promoActionViewState,
            chipsViewState = chipsViewState,
            fullScreenErrorViewState = errorViewState,
            listingViewState = listingViewState,
            bottomFloatingButtonsViewState = floatingButtonsViewState,
            stampsBottomSheetViewState = stampsViewState,
            togglesRepository = togglesRepository,
            deliveryType = promoActionState.deliveryType,
            isAuthorized = isAuthorized
        )
    }
}

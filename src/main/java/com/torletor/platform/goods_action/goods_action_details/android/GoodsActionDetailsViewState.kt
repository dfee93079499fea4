/*
 * Immutable state for the goods action details screen. It holds separate loading flags for the
 * page structure and for the goods, a countdown header, optional selection controls, a full-screen
 * error block and a snackbar. Nested types group the error button's behaviour and the analytics
 * context.
 */
package com.torletor.platform.goods_action.goods_action_details.android

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState

data class GoodsActionDetailsViewState(
    val actionId: Int,
    val cmsScreenContextParams: CmsScreenContextParams,
    val isStructureLoading: Boolean,
    val isGoodsLoading: Boolean,
    val countdownHeaderViewState: CountdownHeaderViewState,
    val selectionControls: SelectionControls?,
    val fullScreenErrorViewState: FullScreenErrorViewState,
    val snackbarViewState: SnackbarViewState,
    val pageTitle: String,
    val actionName: String,
) {
    data class SelectionControls(
        val filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    )

    data class FullScreenErrorViewState(
        val isVisible: Boolean,
        val title: String,
        val subTitle: String,
        val buttonText: String,
        val isLoading: Boolean,
        val clickAction: ClickAction,
    ) {
        /**
         * Lets each error choose what its button does: either retry loading the structure, or
         * carry a GoodsActionDetailsEffect to be emitted.
         */
        sealed interface ClickAction {
            data object RetryStructure : ClickAction
            data class EmitEffect(val effect: GoodsActionDetailsEffect) : ClickAction
        }
    }

    /**
     * The source widget id and name may each be null on their own.
     */
    data class CmsScreenContextParams(
        val actionPlace: GoodsActionPlace,
        val pageVisitSource: PageVisitSource,
        val sourceWidgetId: String?,
        val sourceWidgetName: String?,
    )
}

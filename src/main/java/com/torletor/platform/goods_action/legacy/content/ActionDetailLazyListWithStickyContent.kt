/*
 * Bundles the sixteen arguments of ActionDetailLazyListWithSticky into an object that implements
 * @Composable () -> Unit, so the sticky-header lazy list can be passed as a composable lambda.
 * Values are captured once at construction. The MutableState and LazyListState fields are shared
 * objects, so reads and writes made inside the call reach every other holder of those same
 * instances.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

/**
 * This is a plain class, so two instances with equal fields are still unequal under Kotlin's
 * default identity equality.
 */
private class ActionDetailLazyListWithStickyContent(
    private val viewState: ActionDetailViewState,
    private val viewModel: ActionDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val headerState: MutableState<Dp>,
    private val listingState: State<Int?>,
    private val deliveryLabels: Map<DeliveryType, String>,
    private val sectionLabels: Map<ActionDetailSection, String>,
    private val chipsState: MutableState<Int?>,
    private val deliveryType: DeliveryType?,
    private val isHeaderShown: Boolean,
    private val backgroundColor: Color,
    private val listing: ListingViewStateWithListeners,
    private val listState: LazyListState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val sectionHeightState: MutableState<Dp?>,
    private val chipsHeightState: MutableState<Dp>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike ActionDetailLazyListBuilder, this call also receives listState and sectionLabels,
        // so the scroll position and the section label map travel through here even though the
        // builder's fields do not include them.
        ActionDetailLazyListWithSticky(
            viewState = viewState,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            headerState = headerState,
            listingState = listingState,
            deliveryLabels = deliveryLabels,
            sectionLabels = sectionLabels,
            chipsState = chipsState,
            deliveryType = deliveryType,
            isHeaderShown = isHeaderShown,
            backgroundColor = backgroundColor,
            listing = listing,
            listState = listState,
            painters = painters,
            sectionHeightState = sectionHeightState,
            chipsHeightState = chipsHeightState,
        )
    }
}

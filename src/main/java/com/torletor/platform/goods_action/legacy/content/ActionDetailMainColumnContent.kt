/*
 * Gathers all seventeen inputs of ActionDetailMainColumn into an object that implements
 * @Composable () -> Unit and passes them on by name each time it is invoked. Its fields combine
 * those of ActionDetailContentRestart and ActionDetailLazyListWithStickyContent, leaving out
 * sectionHeightState and chipsHeightState, so those two height states are not supplied from here.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.animation.core.MutableTransitionState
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
 * isHeaderShown and backgroundColor are plain values fixed at construction, unlike the State
 * fields, whose current value can change after this instance is built.
 */
private class ActionDetailMainColumnContent(
    private val viewState: ActionDetailViewState,
    private val viewModel: ActionDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val headerState: MutableState<Dp>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val contentState: MutableState<ActionDetailViewState?>,
    private val bannerState: MutableState<BannerViewState?>,
    private val transitionState: MutableTransitionState<Boolean>,
    private val listingState: State<Int?>,
    private val deliveryLabels: Map<DeliveryType, String>,
    private val sectionLabels: Map<ActionDetailSection, String>,
    private val chipsState: MutableState<Int?>,
    private val deliveryType: DeliveryType?,
    private val isHeaderShown: Boolean,
    private val backgroundColor: Color,
    private val listing: ListingViewStateWithListeners,
    private val listState: LazyListState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This call has all five inputs that ActionDetailListingScrollEffectsContent takes
        // (listing, listState, transitionState, contentState and bannerState), alongside
        // everything the content and list forwarders need.
        ActionDetailMainColumn(
            viewState = viewState,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            headerState = headerState,
            painters = painters,
            contentState = contentState,
            bannerState = bannerState,
            transitionState = transitionState,
            listingState = listingState,
            deliveryLabels = deliveryLabels,
            sectionLabels = sectionLabels,
            chipsState = chipsState,
            deliveryType = deliveryType,
            isHeaderShown = isHeaderShown,
            backgroundColor = backgroundColor,
            listing = listing,
            listState = listState,
        )
    }
}

/*
 * Fills the action detail screen's lazy list. A header item always comes first, followed either by
 * a single delivery-type item or by optional sticky chips and then the listing, drawn according to
 * its state. The class has the type (LazyListScope) -> Unit, the shape of a lazy list content
 * lambda, and adds entries to the given scope strictly in call order. The MutableState fields are
 * shared with the header and chips composables, so the heights and indexes they write are visible
 * to other holders of those states.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.listingItems
import com.torletor.platform.startpage.startpage.ui.GoalSectionPlaceholder
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

internal class ActionDetailLazyListBuilder(
    private val headerState: MutableState<Dp>,
    private val isHeaderShown: Boolean,
    private val viewState: ActionDetailViewState,
    private val viewModel: ActionDetailViewModel,
    private val listingState: State<Int?>,
    private val sectionHeightState: MutableState<Dp?>,
    private val chipsHeightState: MutableState<Dp>,
    private val deliveryType: DeliveryType?,
    private val deliveryLabels: Map<DeliveryType, String>,
    private val backgroundColor: Color,
    private val listing: ListingViewStateWithListeners,
    private val coroutineScope: CoroutineScope,
    private val chipsState: MutableState<Int?>,
    private val painters: MaxiVerticalProductPreviewPainters,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added before any branch, so it is item 0 in every case.
        scope.item {
            ActionDetailHeader(
                headerHeightState = headerState,
                isSectionVisible = isHeaderShown,
                viewState = viewState,
                viewModel = viewModel,
                sectionIndexState = listingState,
                sectionHeightState = sectionHeightState,
                chipsHeightState = chipsHeightState,
            )
        }

        // A non-null deliveryType takes priority: only the delivery item follows the header, and
        // neither chips nor listing are added, giving two items in total.
        if (deliveryType != null) {
            scope.item {
                ActionDetailDeliveryType(deliveryLabels = deliveryLabels, deliveryType = deliveryType)
            }
        } else {
            // The chips are added before the listing, so this sticky header sits above the listing
            // entries and stays pinned while they scroll past it.
            if (viewState.chipsViewState.isChipsVisible) {
                scope.stickyHeader {
                    ActionDetailChipsHeader(
                        chipsIndexState = chipsState,
                        viewState = viewState,
                        viewModel = viewModel,
                        coroutineScope = coroutineScope,
                    )
                }
            }
            // Items can add many entries through listingItems, while Placeholder and Error each
            // add a single item.
            when (val listingViewState = listing) {
                is ListingViewStateWithListeners.Items -> {
                    // listingState is passed as lastVisibleSectionIndexState, the same state the
                    // header receives as sectionIndexState, so both share one index value.
                    scope.listingItems(
                        state = listingViewState,
                        lastVisibleSectionIndexState = listingState,
                        backgroundColor = backgroundColor,
                        painters = painters,
                    )
                }
                is ListingViewStateWithListeners.Placeholder -> scope.item {
                    GoalSectionPlaceholder(state = listingViewState)
                }
                is ListingViewStateWithListeners.Error -> scope.item {
                    ActionDetailError(state = listingViewState)
                }
            }
        }
    }
}

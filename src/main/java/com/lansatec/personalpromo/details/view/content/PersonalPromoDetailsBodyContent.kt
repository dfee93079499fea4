/*
 * Packages every argument of PersonalPromoDetailsBody into a composable function object, so the
 * body can be handed to a slot that takes a @Composable () -> Unit. Invoking it calls
 * PersonalPromoDetailsBody with the twelve stored values in constructor order.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * The two MutableState fields are shared references, not snapshots: a write to onboardingBounds or
 * bottomBarBounds is seen by every other holder of the same state object, such as
 * PersonalPromoOnBoardBoundsCallback.
 */
class PersonalPromoDetailsBodyContent(
    private val onboardingBounds: MutableState<OnBoardComposeState?>,
    private val viewState: PersonalPromoDetailsViewState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
    private val listState: LazyListState,
    private val listing: ListingViewStateWithListeners,
    private val goodsState: State<Boolean>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val bottomBarBounds: MutableState<IntSize>,
    private val sizeOffset: Long,
    private val stampsCallbacks: BuyWithStampsCallbacks,
    private val rulesSheetState: ModalBottomSheetState,
    private val unavailableSheetState: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must stay in step with the
        // parameter order of PersonalPromoDetailsBody.
        PersonalPromoDetailsBody(
            onboardingBounds,
            viewState,
            onEffect,
            listState,
            listing,
            goodsState,
            painters,
            bottomBarBounds,
            sizeOffset,
            stampsCallbacks,
            rulesSheetState,
            unavailableSheetState,
        )
    }
}

/*
 * Holds the nine inputs of PersonalPromoDetailsSuccessContent and calls it with them when invoked,
 * so the success screen can be passed as a @Composable () -> Unit.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * Unlike PersonalPromoDetailsBodyContent, it carries no stamps callbacks or sheet states, so none
 * of those reach the success content.
 */
class PersonalPromoSuccessContent(
    private val onboardingBounds: MutableState<OnBoardComposeState?>,
    private val viewState: PersonalPromoDetailsViewState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
    private val listState: LazyListState,
    private val listing: ListingViewStateWithListeners,
    private val goodsState: State<Boolean>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val bottomBarBounds: MutableState<IntSize>,
    private val sizeOffset: Long
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so this order must match the parameter order of
        // PersonalPromoDetailsSuccessContent.
        PersonalPromoDetailsSuccessContent(
            onboardingBounds,
            viewState,
            onEffect,
            listState,
            listing,
            goodsState,
            painters,
            bottomBarBounds,
            sizeOffset
        )
    }
}

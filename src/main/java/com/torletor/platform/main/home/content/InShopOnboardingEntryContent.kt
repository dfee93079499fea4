/*
 * Captures everything InShopOnboardingEntry needs and replays it on invoke, so the composable can
 * be passed around as an object. State holders are passed on as they are, not read, so the entry
 * sees later writes to the anchor validity, anchor rect, step index and toolbar height and offset.
 * searchWidgetAbsoluteIndex is a plain nullable Int, fixed at construction.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class InShopOnboardingEntryContent(
    private val viewState: HomeViewState,
    private val onEffect: (OnBoardingEffect) -> Unit,
    private val searchAnchorValid: State<Boolean>,
    private val anchorRect: State<Rect>,
    private val stepIndex: MutableIntState,
    private val listState: LazyListState,
    private val searchWidgetAbsoluteIndex: Int?,
    private val collapsingToolbarHeight: MutableFloatState,
    private val collapsingToolbarOffset: MutableFloatState,
) {
    /**
     * Each call forwards all nine fields by name without changing any of them; a different view
     * state or search index needs a new instance.
     */
    @Composable
    operator fun invoke() = InShopOnboardingEntry(
        viewState = viewState,
        onEffect = onEffect,
        searchAnchorValid = searchAnchorValid,
        anchorRect = anchorRect,
        stepIndex = stepIndex,
        listState = listState,
        searchWidgetAbsoluteIndex = searchWidgetAbsoluteIndex,
        collapsingToolbarHeight = collapsingToolbarHeight,
        collapsingToolbarOffset = collapsingToolbarOffset,
    )
}

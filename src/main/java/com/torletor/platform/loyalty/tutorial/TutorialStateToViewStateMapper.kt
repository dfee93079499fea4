package com.torletor.platform.loyalty.tutorial

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class TutorialStateToViewStateMapper(
    private val isShowFaq: Boolean,
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
) : (TutorialState) -> TutorialViewState {

    override fun invoke(state: TutorialState): TutorialViewState = TutorialViewState(
        sums = state.sums.map { sum -> sum?.toString().orEmpty() }.toImmutableList(),
        icons = persistentListOf(),
        isShowFaq = isShowFaq,
        isLoading = state.isLoading,
        showRepeat = state.isShowRepeat,
        hintTextId = R.string.lp_loyalty_tutorial_how_to_get_hint,
    )
}

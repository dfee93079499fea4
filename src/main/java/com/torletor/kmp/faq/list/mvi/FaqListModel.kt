/*
 * Connects a Store over FaqListState to the screen. Screen events are wrapped as
 * FaqListStoreEffect.Public and handed to the store, and start sends the configured start effects
 * to it. The store's state flow is mapped on the default dispatcher into a FaqListPublicState,
 * which picks a failure, loading, empty, plain or sectioned view. Both the store and the mapped
 * flow get the model itself as their CoroutineScope, and that scope delegates to the one passed
 * in, so they live as long as it does.
 */
package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.faq.data.serverText
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class FaqListModel(
    storeData: StoreData<FaqListStoreEffect, FaqListState>,
    private val startEffects: List<FaqListStoreEffect>,
    scope: CoroutineScope,
) : ScreenModel<FaqListState, FaqListEffect, FaqListPublicState>,
    CoroutineScope by scope {
    private val store = Store<FaqListStoreEffect, FaqListState>(this, storeData)

    private val scheduler = storeData.dispatchers.default

    override val publicStateFlow: StateFlow<FaqListPublicState> =
        store.stateFlow.map(this, scheduler) { state ->
            val sections = state.sections
            val plainQuestions = state.plainQuestions
            // Branches are checked in order, so an error wins over loading and loading wins over
            // content; for example, isLoading true with an error set still yields Failed.
            when {
                state.error != null ->
                    FaqListPublicState.Failed(
                        kind = state.error.kind,
                        message = state.error.serverText(),
                    )
                state.isLoading -> FaqListPublicState.Loading
                // For PLAIN content only plainQuestions count, and sections are ignored even when
                // they are filled.
                state.contentType == FaqListContentType.PLAIN && plainQuestions.isEmpty() -> {
                    FaqListPublicState.Empty
                }
                state.contentType == FaqListContentType.PLAIN -> {
                    FaqListPublicState.Plain(
                        questions = plainQuestions.mapTo(ArrayList()) { question ->
                            FaqListPublicState.Question(
                                id = question.id,
                                title = question.title,
                            )
                        },
                    )
                }
                // Any other content type shows sections once at least one has questions. All
                // sections are then passed on, empty ones included, with the selected index
                // unchanged. With no sections, or only empty ones, the result falls to Empty.
                sections.any { it.questions.isNotEmpty() } -> {
                    FaqListPublicState.Sectioned(
                        sections = sections.mapTo(ArrayList()) { section ->
                            FaqListPublicState.Section(
                                title = section.title,
                                questions = section.questions.mapTo(ArrayList()) { question ->
                                    FaqListPublicState.Question(
                                        id = question.id,
                                        title = question.title,
                                    )
                                },
                            )
                        },
                        selectedSectionIndex = state.selectedSectionIndex,
                    )
                }
                else -> FaqListPublicState.Empty
            }
        }

    /**
     * Set on the first start call, so later calls return at once and startEffects reach the store
     * only once per model.
     */
    private var started = false

    /**
     * Screen events are wrapped in Public, which keeps them in the store's own effect type
     * alongside internal ones such as ContentLoaded.
     */
    override fun effect(effect: FaqListEffect) {
        store.effect(FaqListStoreEffect.Public(effect))
    }

    override fun start() {
        if (started) return
        started = true
        store.effects(startEffects)
    }
}

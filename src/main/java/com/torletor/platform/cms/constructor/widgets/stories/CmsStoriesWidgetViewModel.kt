/*
 * Exposes the interactor's widget state as a view-state flow, mapped off the main thread. Reader
 * events go to a helper lambda. A shown-check sends an analytics effect. Clearing the ViewModel
 * cancels the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.reader.InAppStoryReaderEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator
import com.torletor.platform.inappstories.view.StoriesListSession
import com.torletor.platform.inappstories.view.StoriesViewState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsStoriesWidgetViewModel(
    val interactor: CmsStoriesWidgetInteractor,
    val dispatchers: AppDispatchers,
    val readerCoordinator: InAppStoryReaderCoordinator,
    mapper: CmsStoriesWidgetViewStateMapper,
) : ViewModel() {

    /**
     * Holds the loaded stories count that checkOnWidgetItemShown reads.
     */
    val storiesListSession: StoriesListSession = StoriesListSession()

    val stateFlow: StateFlow<CmsStoriesWidgetState> = interactor.stateFlow

    /**
     * Mapped synchronously from the current value, so the view has a state before the mapped flow
     * emits. It also serves as that flow's initial value.
     */
    val initialState: CmsBaseWidgetViewState<StoriesViewState> = mapper(stateFlow.value)
    /**
     * Mapping runs on the io dispatcher. Lazily starts collecting at the first subscriber and
     * keeps collecting until viewModelScope ends.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<StoriesViewState>> = stateFlow
        .map(mapper::invoke)
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )

    fun onReaderListEvent(event: InAppStoryReaderEvent) {
        // A new lambda is made per event and launches its work in viewModelScope.
        CmsStoriesWidgetViewModelReaderEventLambda(this).invoke(event)
    }

    fun checkOnWidgetItemShown() {
        // Nothing is sent while the session has no loaded count. Otherwise that count goes out as
        // a StoriesShown analytics effect.
        storiesListSession.loadedStoriesCount?.let {
            interactor.effect(
                CmsStoriesWidgetEffect.InAppStory(StoriesEffect.InAppStory.Analytics.StoriesShown(it), emptyList())
            )
        }
    }

    override fun onCleared() {
        // Cancels the interactor's coroutine scope so its work stops together with this ViewModel.
        interactor.cancel()
        super.onCleared()
    }
}

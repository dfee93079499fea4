/*
 * Decides whether a pagination effect should start loading the next carousel page, using the
 * current widget state. Each pagination effect reads exactly one state snapshot and yields either
 * one NextPageRequestStarted carrying the retry flag or nothing. Because of flatMapLatest, a newer
 * effect cancels any decision still in progress.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.pagination

import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Разбирается нужно ли загрузить следующую страницу.
 * Если нужно эмитит команду [CmsComboCarouselWidgetEffect.Pagination.NextPageRequestStarted]
 */
internal class DecideNextPageMiddleware :
    (Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>) -> Flow<CmsComboCarouselWidgetEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(
        effects: Flow<CmsComboCarouselWidgetEffect>,
        states: Flow<CmsComboCarouselWidgetState>,
    ): Flow<CmsComboCarouselWidgetEffect> {
        return effects
            .filterIsInstance<CmsComboCarouselWidgetEffect.Pagination>()
            .flatMapLatest { effect ->
                states.take(1).flatMapLatest { state ->
                    flow {
                        val isRetrying =
                            effect is CmsComboCarouselWidgetEffect.Pagination.RetryNextPage

                        val isTriggeredByScroll =
                            effect is CmsComboCarouselWidgetEffect.Pagination.ScrolledToEnd

                        // Only ScrolledToEnd and RetryNextPage can lead to a request. Any other
                        // pagination effect, including NextPageRequestStarted itself, ends here
                        // without output.
                        if (!isTriggeredByScroll && !isRetrying) {
                            return@flow
                        }

                        // Without loaded content there is no pagination state to check, so nothing
                        // is emitted.
                        val content =
                            state.base.phase.getContentOrNull() ?: return@flow

                        val pagination =
                            content.paginationState

                        if (pagination.isEndReached) {
                            return@flow
                        }

                        // A scroll is ignored while a request is already marked as sent, which
                        // avoids duplicates. A retry skips this guard, so it can re-issue the
                        // request.
                        if (!isRetrying && pagination.isNextPageHasAlreadyBeenRequested) {
                            return@flow
                        }

                        // A failed page that is not reloading blocks automatic loading on scroll.
                        // For example, Error with isLoading=false plus ScrolledToEnd emits
                        // nothing, while the same state plus RetryNextPage emits with
                        // isRetrying=true.
                        if (isTriggeredByScroll) {
                            val item =
                                pagination.nextPageLoadingItemType

                            if (
                                item is CmsConstructorWidget.NextPageLoadingItemType.Error &&
                                !item.isLoading
                            ) {
                                return@flow
                            }
                        }

                        // Downstream receives true for a retry and false for a scroll.
                        emit(
                            CmsComboCarouselWidgetEffect.Pagination.NextPageRequestStarted(
                                isRetrying,
                            )
                        )
                    }
                }
            }
    }
}

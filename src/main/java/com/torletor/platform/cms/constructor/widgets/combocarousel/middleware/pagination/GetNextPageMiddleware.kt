/*
 * Turns each next-page request from the combo carousel into at most one result effect. It reads
 * the widget state once, works out an offset and asks the pagination interactor for the following
 * page. A page comes back as NextPageLoaded, an end as NextPageEndReached, and an error as
 * NextPageRequestFailed after a global snackbar with errorText. If the state has no loaded
 * content, nothing is emitted.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.pagination

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect.Pagination.NextPageEndReached
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect.Pagination.NextPageLoaded
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect.Pagination.NextPageRequestFailed
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a function from the effect stream and the state stream to a stream of new effects, so it
 * can be invoked directly with both flows.
 */
internal class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorText: String,
) : Function2<Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>, Flow<CmsComboCarouselWidgetEffect>> {

    private companion object {
        const val TAG = "GetNextPageMiddleware"
        /**
         * Number of previews asked for per page; every request uses this same limit, while only
         * the offset changes.
         */
        const val PREVIEW_PAGINATION_LIMIT = 6
    }

    override fun invoke(
        effects: Flow<CmsComboCarouselWidgetEffect>,
        states: Flow<CmsComboCarouselWidgetState>,
    ): Flow<CmsComboCarouselWidgetEffect> {
        // Only NextPageRequestStarted effects start a load. transformLatest cancels the collection
        // started for an earlier request as soon as a newer one arrives, so only the latest
        // request can emit a result.
        return effects
            .filterIsInstance<CmsComboCarouselWidgetEffect.Pagination.NextPageRequestStarted>()
            .transformLatest {
                // take(1) snapshots the state as it is when the request is handled; later state
                // emissions do not start another load for the same request.
                emitAll(
                    states.take(1).transformLatest { state ->
                        emitAll(
                            flow {
                                // A phase without content makes the flow complete empty, so no
                                // result effect is emitted.
                                val reserve = state.base.phase.getContentOrNull() ?: return@flow
                                // Prefers the count already loaded by pagination and falls back to
                                // the initial previews. For example, loadedItemsCount 12 gives
                                // offset 12, while 0 with 6 previews gives offset 6.
                                val offset = reserve.paginationState.loadedItemsCount
                                    .takeIf { it > 0 }
                                    ?: reserve.previews.size
                                val pagePreviewPaginationParams = OffsetLimit(
                                    offset = offset,
                                    limit = PREVIEW_PAGINATION_LIMIT,
                                )
                                // A page with a ComboCarousel is marked as ending if either the
                                // page result or the widget's own pagination state reports the
                                // end.
                                when (
                                    val pageResult = paginationInteractor.nextPage(
                                        widgetInstanceId = state.base.widgetInstanceId,
                                        offsetLimit = pagePreviewPaginationParams,
                                    )
                                ) {
                                    is PageResult.Page ->
                                        when (val widget = pageResult.widget) {
                                            is CmsConstructorWidget.ComboCarousel ->
                                                emit(
                                                    NextPageLoaded(
                                                        widget,
                                                        pageResult.endReached || widget.paginationState.isEndReached,
                                                    )
                                                )
                                            else ->
                                                run {
                                                    // A page holding another widget type is logged with
                                                    // its class name and then handled as end reached.
                                                    logger.logWarning(
                                                        TAG,
                                                        "Type mismatch: expected ComboCarousel, " +
                                                                "got ${widget::class.java.simpleName}",
                                                        null,
                                                    )
                                                    emit(NextPageEndReached)
                                                }
                                        }
                                    is PageResult.EndReached -> emit(NextPageEndReached)
                                    is PageResult.Error -> {
                                        // The snackbar is shown before NextPageRequestFailed is
                                        // emitted, so the user sees errorText whenever this branch
                                        // runs.
                                        globalSnackbarNotificator.showSnackbar(CmsConstructorGlobalSnackBar.Error(errorText))
                                        emit(NextPageRequestFailed)
                                    }
                                }
                            }
                        )
                    }
                )
            }
    }
}

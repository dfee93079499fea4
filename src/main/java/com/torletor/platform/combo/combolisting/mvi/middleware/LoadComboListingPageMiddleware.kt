/*
 * Turns pagination requests from an MVI effect stream into page-load effects. For each shared
 * pagination effect, it waits for the first state whose combo items payload is resolved, then asks
 * the page loader for a page. It emits a started effect, then either a loaded or a failed effect.
 * Result effects and every non-pagination effect map to an empty flow, so they are never processed
 * again.
 */
package com.torletor.platform.combo.combolisting.mvi.middleware

import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect
import com.torletor.platform.combo.combolisting.mvi.ComboListingState
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemsPageLoader
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the effect and state streams to new effects; nextPageErrorText is shown
 * only when a next-page load fails.
 */
internal class LoadComboListingPageMiddleware(
    private val pageLoader: ComboItemsPageLoader,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val nextPageErrorText: String,
) : (Flow<ComboListingEffect>, Flow<ComboListingState>) -> Flow<ComboListingEffect> {

    override fun invoke(
        effects: Flow<ComboListingEffect>,
        states: Flow<ComboListingState>
    ): Flow<ComboListingEffect> {

        // flatMapConcat collects one inner flow to completion before taking the next effect, so
        // page loads never overlap within this middleware.
        return effects.flatMapConcat { effect ->

            val pag = (effect as? ComboListingEffect.Shared)?.effect as? ComboItemsEffect.Pagination
                ?: return@flatMapConcat flow { }

            // Waits until the combo items payload has been resolved before paging
            val state = states.first { it.comboItems.isPayloadResolved }

            when (pag) {

                // Both first-page requests load from offset 0 using the previews from the captured
                // state, so a retry repeats the same request.
                ComboItemsEffect.Pagination.LoadFirstPage,
                ComboItemsEffect.Pagination.RetryFirstPage -> flow {

                    // The first argument true marks a first-page request; the second is true only
                    // when this is a retry.
                    emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.PageRequestStarted(true, pag is ComboItemsEffect.Pagination.RetryFirstPage)))

                    val previews = state.comboItems.previews
                    // On a first-page error, only PageFailed is emitted and no snackbar is shown,
                    // unlike the next-page branch.
                    when (val result = pageLoader.loadPage(previews, offset = 0, pageSize = PAGING_SIZE)) {
                        is NetworkResult.Success -> {
                            val page = result.data
                            emit(
                                ComboListingEffect.Shared(
                                    ComboItemsEffect.Pagination.PageLoaded(
                                        page.loadedCombos,
                                        page.paginationState,
                                        true
                                    )
                                )
                            )
                        }

                        is NetworkResult.Error -> {
                            emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.PageFailed(true, result.error)))
                        }
                    }
                }

                ComboItemsEffect.Pagination.LoadNextPage,
                ComboItemsEffect.Pagination.RetryNextPage -> flow {

                    // This is the snapshot taken before the flow started, not a live value.
                    val paginationState = state.comboItems.paginationState
                    // When the end has been reached, or the snapshot already shows a next-page
                    // load in progress, the request produces no effects at all.
                    if (paginationState.isEndReached || paginationState.nextPageLoadingItemType is NextPageLoadingItemType.Loading) return@flow

                    emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.PageRequestStarted(false, pag is ComboItemsEffect.Pagination.RetryNextPage)))

                    // The offset equals the number of items already loaded: after two full pages
                    // of 6, the next request uses offset 12.
                    val loadedItemsCount = state.comboItems.paginationState.loadedItemsCount
                    when (val result = pageLoader.loadPage(
                        previews = state.comboItems.previews,
                        pageSize = PAGING_SIZE,
                        offset = loadedItemsCount,
                    )) {
                        is NetworkResult.Success -> {
                            val data = result.data
                            emit(
                                ComboListingEffect.Shared(
                                    ComboItemsEffect.Pagination.PageLoaded(
                                        data.loadedCombos,
                                        data.paginationState,
                                        false
                                    )
                                )
                            )
                        }
                        is NetworkResult.Error -> {
                            // The snackbar is shown before PageFailed is emitted, so the user sees
                            // the error text even if nothing downstream handles the effect.
                            globalSnackbarNotificator.showSnackbar(CmsConstructorGlobalSnackBar.Error(nextPageErrorText))
                            emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.PageFailed(false, result.error)))
                        }
                    }
                }

                is ComboItemsEffect.Pagination.PageRequestStarted,
                is ComboItemsEffect.Pagination.PageLoaded,
                is ComboItemsEffect.Pagination.PageFailed -> flow { }
            }
        }
    }

    private companion object {

        /**
         * The page size used by both the first-page and the next-page requests.
         */
        const val PAGING_SIZE = 6
    }
}

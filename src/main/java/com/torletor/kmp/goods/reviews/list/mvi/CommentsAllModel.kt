/*
 * Maps the store's internal state to the public screen state and forwards UI effects into that
 * store. The Store is built with this model as its coroutine scope, through the scope delegation,
 * together with the given StoreData. Each state emission is mapped on the default dispatcher from
 * data into content status, review rows, a next-page status and sort options. start has an empty
 * body.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllContent
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllNextPage
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllPublicState
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllReview
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class CommentsAllModel(
    scope: CoroutineScope,
    data: StoreData<CommentsAllStoreEffect, CommentsAllState>,
) : ScreenModel<
    CommentsAllState,
    CommentsAllEffect,
    CommentsAllPublicState
    >,
    CoroutineScope by scope {

    val store = Store<CommentsAllStoreEffect, CommentsAllState>(this, data)

    override val publicStateFlow: StateFlow<CommentsAllPublicState> =
        store.stateFlow.map(this, data.dispatchers.default) { state ->
            val content = when {
                // Loading is checked first, so a state with isLoading set and a fullScreenError
                // still shows Loading.
                state.isLoading -> CommentsAllContent.Loading
                state.fullScreenError != null -> CommentsAllContent.Error(state.fullScreenError)
                else -> CommentsAllContent.Loaded
            }

            val total = state.paging.total
            val loadedCount = state.reviews.size

            CommentsAllPublicState(
                content = content,
                reviews = state.reviews.mapTo(ArrayList()) { review ->
                    CommentsAllReview(
                        review.id,
                        review.author,
                        review.text,
                        review.userPic,
                        review.stars,
                        review.upvotes,
                        review.downvotes,
                        review.ownReaction,
                        review.isOwn,
                        review.isPinned,
                        review.parentId,
                        review.createdAt?.toString(),
                    )
                },
                total = total,
                nextPage = when {
                    // Order decides the result: an in-flight request hides an earlier error, and
                    // an error hides Available. For example, with total 40 and 20 loaded and no
                    // request or error, the result is Available, while 40 of 40 gives End.
                    state.paging.isNextPageRequested -> CommentsAllNextPage.Loading
                    state.paging.isNextPageLoadError -> CommentsAllNextPage.Error
                    total > loadedCount -> CommentsAllNextPage.Available
                    else -> CommentsAllNextPage.End
                },
                sort = state.sort.takeIf { state.isSortingEnabled },
                sortOptions = if (state.isSortingEnabled) {
                    // With sorting disabled, sort is null and the options list is empty; when
                    // enabled, every ReviewSort entry is offered.
                    ReviewSort.entries
                } else {
                    emptyList()
                },
            )
        }

    override fun effect(effect: CommentsAllEffect) {
        // Wraps the public effect in the store's own effect type before handing it on.
        store.effect(CommentsAllStoreEffect.Public(effect))
    }

    override fun start() {}
}

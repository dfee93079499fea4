/*
 * Runs a Store over ReportCommentStoreEffect and ReportCommentState inside the given coroutine
 * scope, which this model delegates to. Each public effect is wrapped in
 * ReportCommentStoreEffect.Public before it reaches the store. The store's state is mapped to
 * ReportCommentPublicState for outside use.
 */
package com.torletor.kmp.goods.reviews.complaint.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.goods.reviews.complaint.mapper.toPublicState
import com.torletor.kmp.goods.reviews.complaint.publicstate.ReportCommentPublicState
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** A model of the business logic for the screen to report a review. */
class ReportCommentModel(
    scope: CoroutineScope,
    data: StoreData<ReportCommentStoreEffect, ReportCommentState>,
) : ScreenModel<ReportCommentState, ReportCommentEffect, ReportCommentPublicState>, CoroutineScope by scope {

    /**
     * The store receives this model as its scope, so its coroutines live in the scope passed in.
     */
    val store: Store<ReportCommentStoreEffect, ReportCommentState> = Store(this, data)

    /**
     * Does no work of its own at start.
     */
    override fun start() = Unit

    override fun effect(effect: ReportCommentEffect) = store.effect(ReportCommentStoreEffect.Public(effect))

    /**
     * Runs toPublicState on the default dispatcher from data, in this model's scope.
     */
    override val publicStateFlow: StateFlow<ReportCommentPublicState> =
        store.stateFlow.map(this, data.dispatchers.default, ::toPublicState)
}

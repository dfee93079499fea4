/*
 * Emits a single next-page Request when a scroll-to-bottom or retry effect arrives and the goods
 * list can still load more. Each trigger reads one state snapshot and checks the item counts and
 * loading flags. flatMapLatest cancels an unfinished check once a newer trigger arrives, and the
 * work runs on the io dispatcher.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect.SkusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class DecideGetNextPagePromoRelatedSkusMiddleware(
    private val dispatchers: AppDispatchers,
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>,
    ): Flow<FullScreenCouponsEffect> = effects.filter { effect ->
        effect is SkusEffect.NextPage.ScrolledToBottom || effect is SkusEffect.NextPage.OnRetryClicked
    }.flatMapLatest { effect ->
        flow {
            // first() takes the state current at the time of the effect and does not follow later
            // changes.
            val state = states.first()

            val goodsState = state.goodsItemsState

            val loadedItemsCount = goodsState.loadedItemsCount
            val totalItemsCount = goodsState.totalItemsCount

            val isFirstPageLoading = goodsState.isFirstPageLoading
            val isEndReached = goodsState.isEndReached

            // A retry ignores the already-requested flag, so it can request a page again even
            // after an earlier request was marked as sent.
            val isNextPageHasAlreadyBeenRequested = when (effect) {
                SkusEffect.NextPage.ScrolledToBottom -> goodsState.isNextPageHasAlreadyBeenRequested
                else -> false
            }

            // Example: 40 loaded of 100 total, with no pending request, the first page finished
            // and the end not reached, emits Request; 100 of 100 emits nothing.
            val doNeedToLoadNextPage = totalItemsCount != loadedItemsCount &&
                    !isNextPageHasAlreadyBeenRequested && !isFirstPageLoading && !isEndReached

            if (doNeedToLoadNextPage) emit(SkusEffect.NextPage.Request)
        }
    }.flowOn(dispatchers.io)
}

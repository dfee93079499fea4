/*
 * Turns scroll-to-bottom and retry effects into a next-page request effect, but only when the
 * goods state allows another page. Each trigger reads one state snapshot, checks counts and
 * loading flags, and emits Request or nothing. Work runs on the io dispatcher.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a function from the effect and state streams to a stream of new effects.
 */
class DecideGetNextPagePromoRelatedSkusMiddleware(
    val dispatchers: AppDispatchers
) : (Flow<PersonalPromoDetailsEffect>, Flow<PersonalPromoDetailsState>) ->
Flow<PersonalPromoDetailsEffect> {

    override fun invoke(
        effects: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect> {
        // Every other effect is dropped, so Request is the only effect this returns.
        return effects
            .filter {
                it is SkusEffect.NextPage.ScrolledToBottom ||
                        it is SkusEffect.NextPage.OnRetryClicked
            }
            .transformLatest {
                // If a new trigger arrives before this check finishes, transformLatest cancels the
                // old check, so quick repeated scrolls yield at most one pending decision.
                emitAll(
                    flow {
                        // Only the first state the stream yields is read for each trigger.
                        val goodsState = states.first().goodsItemsState
                        val loadedItemsCount = goodsState.loadedItemsCount
                        val totalItemsCount = goodsState.totalItemsCount
                        val isFirstPageRequestInProgress = goodsState.isFirstPageLoading
                        val isEndReached = goodsState.isEndReached

                        // A retry always requests again; scrolling only if no request is pending
                        val isNextPageAlreadyRequested = if (
                            it == SkusEffect.NextPage.ScrolledToBottom
                        ) {
                            goodsState.isNextPageHasAlreadyBeenRequested
                        } else {
                            false
                        }

                        // Example: with total 40 and loaded 20 and every flag false, Request is
                        // emitted; with total 40 and loaded 40, nothing is emitted.
                        val isAllItemsLoaded = totalItemsCount == loadedItemsCount

                        if (!isAllItemsLoaded &&
                            !isNextPageAlreadyRequested &&
                            !isFirstPageRequestInProgress &&
                            !isEndReached
                        ) {
                            emit(SkusEffect.NextPage.Request)
                        }
                    }
                )
            }
            .flowOn(dispatchers.io)
    }
}

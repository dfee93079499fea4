/*
 * Emits the ViewCardOne analytics effect at most twice between logouts: once on an unauthorized
 * resume and once on an authorized one. A status held in CardViewEventRepository is shared by both
 * merged streams. Logout resets it. Each qualifying resume reads the current state and moves the
 * status forward.
 */
package com.lansatec.cardnumberone

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.repository.CardViewEventRepository
import com.lansatec.cardnumberone.repository.EventSendingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class CardViewEventMiddleware(
    private val cardViewEventRepository: CardViewEventRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        actions: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        merge(
            // On logout the card view event is expected again from scratch; nothing is emitted.
            actions
                .filterIsInstance<Effect.AuthStatusChanged>()
                .filter { !it.isAuth }
                .onEach {
                    cardViewEventRepository.changeStatus(EventSendingStatus.EXPECTS_FIRST_TIME)
                }.flatMapLatest {
                    // Mapping to an empty flow makes this branch a side effect only, contributing
                    // no effects downstream.
                    emptyFlow<Effect>()
                },
            actions.filterIsInstance<Effect.Lifecycle.Resumed>()
                .filter { cardViewEventRepository.status != EventSendingStatus.NOT_EXPECTS }
                .transformLatest {
                    // first() takes the current state snapshot; transformLatest cancels this read
                    // if another Resumed arrives.
                    val isAuthorized = states.first().isAuthorized
                    when {
                        // From EXPECTS_FIRST_TIME an unauthorized resume emits and moves to
                        // EXPECTS_AFTER_AUTH; a later unauthorized resume falls to else.
                        !isAuthorized && cardViewEventRepository.status == EventSendingStatus.EXPECTS_FIRST_TIME -> {
                            cardViewEventRepository.changeStatus(EventSendingStatus.EXPECTS_AFTER_AUTH)
                            emit(Effect.Analytics.ViewCardOne)
                        }

                        // Setting NOT_EXPECTS makes the filter above drop resumes until logout.
                        isAuthorized -> {
                            cardViewEventRepository.changeStatus(EventSendingStatus.NOT_EXPECTS)
                            emit(Effect.Analytics.ViewCardOne)
                        }

                        else -> Unit
                    }
                }
        )
}

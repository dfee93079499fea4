/*
 * Retry handler for the achievements block; it asks the store for achievements with null as the
 * first argument, plus whether every block is currently in error.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState

class TopSectionLambda12(private val state: CardHomeViewState, private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {

    override fun invoke(): Unit = onEvent.invoke(
        CardHomeStore.Effect.Achievements
            .GetAchievements(null, state.allBlocksIsInErrorState)
    )
}

/*
 * PRO segment button handler: it reports CardsSwiped with true, then stores PRO in the shared
 * segment state, which makes the section show the PRO card.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.runtime.MutableState
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSegment

class TopSectionLambda8(private val segmentState: MutableState<CardSegment>, private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(CardHomeStore.Effect.Analytics.CardsSwiped(true))
        segmentState.value = CardSegment.PRO
    }
}

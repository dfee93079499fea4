/*
 * Click handler for the default segment button: it reports a CardsSwiped analytics effect with
 * false, then puts the shared segment state back to DEFAULT.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.runtime.MutableState
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSegment

class TopSectionDefaultSegmentLambda(private val onEvent: (CardHomeStore.Effect) -> Unit, private val segmentState: MutableState<CardSegment>) : Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(CardHomeStore.Effect.Analytics.CardsSwiped(false))
        segmentState.value = CardSegment.DEFAULT
    }
}

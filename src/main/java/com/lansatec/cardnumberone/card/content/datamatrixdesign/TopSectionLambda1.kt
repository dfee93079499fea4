/*
 * Initial value factory for the saveable segment state; each run gives a fresh mutable state that
 * starts at DEFAULT.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSegment

class TopSectionLambda1 : Function0<MutableState<CardSegment>> {
    override fun invoke(): MutableState<CardSegment> = mutableStateOf(CardSegment.DEFAULT)
}

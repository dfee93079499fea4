package com.torletor.platform.mychoice.ui

import androidx.compose.animation.core.MutableTransitionState
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState

/**
 * Shared body of two lambdas: for [classId] 0 it saves the target state of a transition,
 * for any other value it builds the list key of a promo item.
 */
class MyChoiceScreenContentLambda19(
    private val classId: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val state = second as MutableTransitionState<Boolean>
                // Only the second argument is read for classId 0.
                return state.targetState
            }
            else -> {
                val index = first as Int
                val item = second as PersonalPromosViewState.CarouselData.PromoItem
                // Index 3 with id "a" gives "3_a". The index keeps keys distinct when two items
                // share an id.
                return "${index}_${item.id}"
            }
        }
    }
}

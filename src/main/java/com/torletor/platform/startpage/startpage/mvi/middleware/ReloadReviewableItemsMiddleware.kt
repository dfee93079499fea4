/*
 * Turns each ReviewCommentAdded action into a ScheduleReviewItemsLoad effect carrying the open
 * sheet's source, and emits nothing when another sheet type is set. flatMapLatest cancels a
 * still-running check when a newer comment action arrives.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ReloadReviewableItemsMiddleware : (Flow<Any?>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    override fun invoke(actions: Flow<Any?>, states: Flow<StartPageState>): Flow<StartPageEffect> {
        return actions.filterIsInstance<StartPageEffect.ReviewCommentAdded>()
            .flatMapLatest {
                flow {
                    // Reload only while the review items bottom sheet is shown
                    val type = states.first().bottomSheetState.type
                    if (type is BottomSheetState.BottomSheetType.ReviewItems) {
                        emit(StartPageEffect.BottomSheet.ScheduleReviewItemsLoad(type.source))
                    }
                }
            }
    }
}

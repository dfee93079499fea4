/*
 * Turns store-autodetection effects into analytics calls. Confirm and Change presses are logged as
 * a YES or NO sheet button selection. A SheetShown effect is logged with the current source, and a
 * Dismiss is logged with its reason and then answered by a Hide effect. All three branches read
 * the same actions flow; the states flow is never read.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetButtonSelection
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class StoreAutodetectionAnalyticsMiddleware(
    private val analytics: StoreAutodetectionAnalytics,
    private val analyticsSourceProvider: StoreAutodetectionAnalyticsSourceProvider
) : (Flow<StoreAutodetectionEffect>, Flow<StoreAutodetectionState>) -> Flow<StoreAutodetectionEffect> {

    override fun invoke(
        actions: Flow<StoreAutodetectionEffect>,
        states: Flow<StoreAutodetectionState>
    ): Flow<StoreAutodetectionEffect> {
        val buttonPressAnalytics = actions
            .filter { it is StoreAutodetectionEffect.Confirm || it is StoreAutodetectionEffect.Change }
            .onEach { action ->
                val selection = if (action == StoreAutodetectionEffect.Confirm) {
                    StoreAutodetectionSheetButtonSelection.YES
                } else {
                    StoreAutodetectionSheetButtonSelection.NO
                }
                analytics.sheetButtonPressed(selection)
            }.emptyFlatMap<_, StoreAutodetectionEffect>()

        val dismissWithHide = actions
            .filterIsInstance<StoreAutodetectionEffect.Dismiss>()
            .flatMapConcat { action ->
                flow {
                    analytics.sheetClosed(action.reason)
                    emit(StoreAutodetectionEffect.Hide)
                }
            }

        val dispatchExternalAnalytics = actions
            .filterIsInstance<StoreAutodetectionEffect.Analytic.SheetShown>()
            .onEach { analytics.sheetShown(analyticsSourceProvider.currentSource()) }
            .emptyFlatMap<_, StoreAutodetectionEffect>()

        // merge collects the branches concurrently, so there is no fixed order between events from
        // different branches.
        return merge(buttonPressAnalytics, dismissWithHide, dispatchExternalAnalytics)
    }
}

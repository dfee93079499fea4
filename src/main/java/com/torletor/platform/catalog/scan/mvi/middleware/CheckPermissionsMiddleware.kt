/*
 * Checks, each time the scan screen resumes, whether the user came back from app settings still
 * without camera permission, and navigates back if so. Every resume yields a SettingsCheckFinished
 * effect.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlin.jvm.functions.Function2

class CheckPermissionsMiddleware(private val router: Router) : Function2<Flow<ScanEffect>, Flow<ScanState>, Flow<ScanEffect>> {

    /**
     * mapLatest cancels an unfinished check when a newer resume event arrives.
     */
    override fun invoke(actions: Flow<ScanEffect>, states: Flow<ScanState>): Flow<ScanEffect> =
        actions.filterIsInstance<ScanEffect.Navigation.ScreenResumed>()
            .mapLatest {
                // Waits for the first state that states emits and uses only that snapshot.
                val state = states.first()
                if (state.appSettingsOpened && !it.granted) {
                    router.navigate(CatalogNavigationCommand.Back)
                }

                ScanEffect.Navigation.SettingsCheckFinished
            }
}

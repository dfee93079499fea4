/*
 * Relays tab bar elevation changes through a shared flow with no replay and no buffer. A value
 * emitted while nobody collects is dropped, and otherwise emit suspends until every collector
 * takes it.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TabBarElevationManagementRepositoryImpl : TabBarElevationManagementRepository {

    private val tabBarElevationMutableFlow = MutableSharedFlow<Boolean>()
    override fun isElevationEnabled(): SharedFlow<Boolean> = tabBarElevationMutableFlow

    override suspend fun elevationEnabled(enabled: Boolean) {
        tabBarElevationMutableFlow.emit(enabled)
    }
}

/*
 * Turns each ChangeTabBarElevationVisibility effect from the action stream into a call on the
 * elevation repository, passing along its visible flag; the state stream is ignored.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> =
        actions
            .filterIsInstance<MyChoiceLocalEffect.ChangeTabBarElevationVisibility>()
            .flatMapLatest {
                tabBarElevationManagementRepository.elevationEnabled(it.visible)
                // Side effect only; nothing is emitted downstream
                emptyFlow()
            }
}

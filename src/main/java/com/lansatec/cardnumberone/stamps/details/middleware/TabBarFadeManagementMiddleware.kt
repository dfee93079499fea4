/*
 * Forwards tab bar elevation requests from store effects to the repository as a side effect and
 * emits no effects in return.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class TabBarFadeManagementMiddleware(
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<ProductForStampsEffect>, Flow<*>) -> Flow<ProductForStampsEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        commands: Flow<ProductForStampsEffect>,
        state: Flow<*>
    ): Flow<ProductForStampsEffect> = commands.flatMapLatest {
        if (it is ProductForStampsEffect.UpdateTabbarElevationState) {
            // The flag is negated, so hideElevation = true calls elevationEnabled(false).
            tabBarElevationManagementRepository.elevationEnabled(!it.hideElevation)
        }
        // The repository call has already run in this lambda, so the empty inner flow leaves
        // nothing for flatMapLatest to cancel.
        emptyFlow()
    }
}

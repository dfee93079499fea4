/*
 * Maps check effects from the home stream into at most one navigation effect per check by querying
 * the delivery store repository. Each check runs in its own cold flow.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.CheckTestTkDataSource
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * On [UserEffect.CheckTestTkInUser], loads the user's delivery store ids, marks the first check
 * as done and opens the map when the test store is among them.
 */
class CheckTestTkInUserMiddleware(
    private val deliveryStoresRepository: DeliveryStoresRepository,
    private val tkDataSource: CheckTestTkDataSource
) : (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(effects: Flow<HomeEffect>, otherFlow: Flow<*>): Flow<HomeEffect> {
        return effects.filterIsInstance<UserEffect.CheckTestTkInUser>()
            .flatMapLatest {
                flow {
                    // On NetworkResult.Error nothing is emitted and the first-check flag stays
                    // untouched, so a later check repeats the whole lookup.
                    when (val result = deliveryStoresRepository.getDeliveryStoreIds()) {
                        is NetworkResult.Success -> {
                            val isTestInUser = result.data.contains(TEST_TK_INT)
                            // Runs only after a successful load, whether or not the test id was
                            // found.
                            tkDataSource.updateIsFirstCheckTk()
                            if (isTestInUser) {
                                emit(NavigationEffect.ReceiveMethods.ToMap(true))
                            }
                        }
                        is NetworkResult.Error -> Unit
                    }
                }
            }
    }

    private companion object {
        /**
         * Matched against the loaded ids: [12, 1400] leads to the map effect, while [12] or an
         * empty list emits nothing.
         */
        const val TEST_TK_INT = 1400
    }

}

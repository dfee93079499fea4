/*
 * Exposes the interactor's raw MyAddressesState flow and the state-to-view-state mapper to the
 * screen, and forwards user effects to the interactor. Of the Dependencies, only the mapper is
 * read here. When the ViewModel is cleared, the interactor's coroutine scope is cancelled before
 * the base cleanup runs.
 */
package com.torletor.platform.receivemethod.myaddresses

import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class MyAddressesViewModel(
    dependencies: Dependencies,
    val interactor: MyAddressesInteractor,
) : ViewModel(){

    data class Dependencies(
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: MyAddressesStateToViewStateMapper,
        val router: Router,
        val receiveMethodAnalytics: ReceiveMethodAnalytics,
        val savedAddressDataSource: SavedAddressDataSource,
        val arguments: MyAddressesArguments,
    )

    /**
     * This is the interactor's own flow of domain state, not view state; turning it into a view
     * state is done separately with stateToViewStateMapper.
     */
    val stateFlow: StateFlow<MyAddressesState> = interactor.stateFlow
    val stateToViewStateMapper: MyAddressesStateToViewStateMapper = dependencies.stateToViewStateMapper

    fun effect(effect: MyAddressesEffect) = interactor.effect(effect)

    override fun onCleared() {
        // The interactor is used as a coroutine scope here, so cancelling it stops its running
        // work once the screen's ViewModel is cleared.
        interactor.cancel()
        super.onCleared()
    }

}

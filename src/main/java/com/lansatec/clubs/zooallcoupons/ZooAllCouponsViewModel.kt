/*
 * Turns the interactor's state stream into a ZooAllCouponsViewState StateFlow for the UI, running
 * the mapper on dispatchers.default. Back presses are sent to the interactor as effects. The
 * interactor's scope is cancelled when the view model is cleared.
 */
package com.lansatec.clubs.zooallcoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsInteractor
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsState
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.navigation.Router
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ZooAllCouponsViewModel(
    dispatchers: AppDispatchers,
    private val router: Router,
    val interactor: ZooAllCouponsInteractor,
    val analytics: ZooAllCouponsAnalytics,
    mapper: AllCouponsStateToViewStateMapper,
) : ViewModel() {

    /**
     * Lazily starts collecting on the first subscriber and keeps collecting while viewModelScope
     * lives. Before the interactor emits, subscribers see the mapper's output for an empty
     * NOT_CREATED state, the same state ZooAllCouponsModel seeds its store with.
     */
    val stateFlow: StateFlow<ZooAllCouponsViewState> =
        interactor.stateFlow
            .mapWithDistinct(mapper)
            .flowOn(dispatchers.default)
            .stateIn(
                viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = mapper(
                    ZooAllCouponsState(
                        coupons = emptyList(),
                        lifecycleState = LifecycleState.NOT_CREATED,
                    ),
                ),
            )

    fun back() {
        interactor.effect(ZooAllCouponsEffect.Navigation.Back)
    }

    /**
     * The interactor is its own CoroutineScope and is separate from viewModelScope, so it has to
     * be cancelled here or its work would outlive the screen.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}

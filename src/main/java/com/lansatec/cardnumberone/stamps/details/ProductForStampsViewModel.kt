/*
 * Connects the screen to ProductForStampsInteractor. The fragment and the Compose content push
 * effects in, and the interactor's state flow is mapped into a view state for rendering. Building
 * the ViewModel reports the screen as shown. Clearing it cancels the interactor, so the
 * interactor's work ends with this ViewModel.
 */
package com.lansatec.cardnumberone.stamps.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsInteractor
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewStateMapper
import com.lansatec.cardnumberone.stamps.details.view.content.ProductForStampsViewEvent
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ProductForStampsViewModel(
    val interactor: ProductForStampsInteractor,
    arguments: ProductForStampsArguments,
    mapper: ProductForStampsViewStateMapper,
    deliveryType: DeliveryType,
    isStampsFeatureOn: Boolean
) : ViewModel() {

    /**
     * Collection starts only when the first subscriber arrives and then continues in
     * viewModelScope until the ViewModel is cleared. Until the interactor emits, subscribers see
     * the mapper applied to a default state built here from the source in arguments, deliveryType
     * and isStampsFeatureOn. The first render therefore never waits for data.
     */
    val viewState: StateFlow<ProductForStampsViewState> = interactor.stateFlow
        .mapWithDistinct(mapper)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(
                ProductForStampsState(
                    null,
                    arguments.source,
                    true,
                    false,
                    0,
                    0,
                    null,
                    StampsBottomSheetState(),
                    StampsBottomSheetVisibilityState(StampsBottomSheetVisibilityState.Value.INITIAL),
                    emptyList(),
                    false,
                    deliveryType,
                    LifecycleState.NOT_CREATED,
                    isStampsFeatureOn,
                    false,
                    MissionParamsState(userStore = null)
                )
            )
        )

    init {
        // Runs once per ViewModel instance, so a configuration change that reuses the instance
        // does not report the screen again.
        effect(ProductForStampsEffect.ScreenShown(arguments.source))
    }

    fun effect(effect: ProductForStampsEffect) {
        interactor.effect(effect)
    }

    /**
     * Turns each user event from the content into exactly one interactor effect. Tab clicks are
     * marked isManualSelect = true, while panel selections arrive through SelectStamps instead.
     */
    fun handle(event: ProductForStampsViewEvent) {
        effect(
            when (event) {
                ProductForStampsViewEvent.Refresh -> ProductForStampsEffect.LoadStampsData
                ProductForStampsViewEvent.RulesClick -> ProductForStampsEffect.ShowRulesBottomSheet
                ProductForStampsViewEvent.StampsDetailsClick -> ProductForStampsEffect.Navigation.ToBonusHistory
                is ProductForStampsViewEvent.TabClick -> ProductForStampsEffect.TabSelected(event.position, isManualSelect = true)
                ProductForStampsViewEvent.SwitchTabClick -> ProductForStampsEffect.ToggleTab
            }
        )
    }

    override fun onCleared() {
        // This is the coroutine-scope cancel, so any work still running in the interactor stops
        // when the ViewModel is cleared.
        interactor.cancel()
        super.onCleared()
    }
}

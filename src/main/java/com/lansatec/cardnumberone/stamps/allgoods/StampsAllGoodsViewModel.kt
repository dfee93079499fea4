/*
 * Adapts the interactor for the UI. Interactor state is mapped into view state off the main thread
 * and held as a StateFlow, and UI events are passed on to the interactor as effects. The
 * interactor's scope is cancelled when the view model is cleared.
 */
package com.lansatec.cardnumberone.stamps.allgoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsInteractor
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.lansatec.cardnumberone.stamps.allgoods.view.StampsAllGoodsStateToViewStateMapper
import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class StampsAllGoodsViewModel(
  val interactor: StampsAllGoodsInteractor,
  dispatchers: AppDispatchers,
  arguments: StampsAllGoodsArguments,
  deliveryType: DeliveryType,
  mapper: StampsAllGoodsStateToViewStateMapper
) : ViewModel() {

  /**
   * flowOn moves the mapping to the default dispatcher; Lazily starts collecting at the first
   * subscriber and keeps collecting until viewModelScope ends.
   */
  val stateFlow = interactor.stateFlow.mapWithDistinct(mapper).flowOn(dispatchers.default)
    .stateIn(
      viewModelScope,
      SharingStarted.Lazily,
      initialValue = mapper(
        StampsAllGoodsState(
          title = arguments.title,
          0,
          goodsState = GoodsItemsState("", emptyList(), emptyList(), emptyMap()),
          lifecycleState = LifecycleState.NOT_CREATED,
          isAuthorized = true,
          isAdult = false,
          deliveryType = deliveryType,
          stampsBottomSheetState = StampsBottomSheetState(
            selectedTabIndex = -1
          ),
          stampsBottomSheetVisibilityState = StampsBottomSheetVisibilityState(
            value = StampsBottomSheetVisibilityState.Value.INITIAL
          ),
          missionParamsState = MissionParamsState(null)
        )
      )
    )

  fun effect(effect: StampsAllGoodsEffect) {
    interactor.effect(effect)
  }

  fun back() {
    effect(StampsAllGoodsEffect.Navigation.Back)
  }

  override fun onCleared() {
    // Cancels the interactor's coroutine scope so that its work does not outlive the view model.
    interactor.cancel()
    super.onCleared()
  }
}

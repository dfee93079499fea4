/*
 * Exposes the interactor's state to the view as mapped view states and does the mapping on the
 * default dispatcher. The flow starts with a view state built from the screen arguments, and the
 * interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.coupons.transfer.inputphone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.coupons.transfer.inputphone.viewstate.InputPhoneStateToViewStateMapper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class InputPhoneViewModel(
  internal val interactor: InputPhoneInteractor,
  arguments: InputPhoneArguments,
  dispatchers: AppDispatchers,
  mapper: InputPhoneStateToViewStateMapper
) : ViewModel() {

  /**
   * Lazily starts the upstream at the first collector and keeps it running until viewModelScope
   * ends. The seed repeats the state defaults, so collectors get a view state before the
   * interactor emits anything.
   */
  val stateFlow = interactor.stateFlow
    .mapWithDistinct(mapper)
    .flowOn(dispatchers.default)
    .stateIn(
      viewModelScope,
      SharingStarted.Lazily,
      mapper.invoke(
        InputPhoneState(
          couponId = arguments.couponId,
          couponCode = arguments.couponCode,
          couponTitle = arguments.couponTitle,
          isLoading = false,
          phone = "",
          error = null,
          isShowKeyboard = false,
          sendSmsSecondsLeft = 0,
          clearSelection = true
        )
      )
    )

  override fun onCleared() {
    // The imported cancel is the CoroutineScope extension, so this stops the interactor's
    // coroutines together with the view model.
    interactor.cancel()
    super.onCleared()
  }
}

package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.cart.android.common.content.button.PaymentFailureBottomSheetData

// Shared action: id 0 sends the back navigation effect, any other id fires the receipt click.
internal class ScreenAction(private val target: Any, private val classId: Int) :
  Function0<Unit> {
  override fun invoke() {
    // For id 0 the target must be an effect handler; any other id needs a
    // PaymentFailureBottomSheetData. A mismatched target throws ClassCastException.
    when (classId) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        (target as (AppDiscoveryClubEffect) -> Unit).invoke(AppDiscoveryClubEffect.Navigation.Back)
      }

      else -> {
        (target as PaymentFailureBottomSheetData).listeners.onReceiptClick.invoke()
      }
    }
  }
}

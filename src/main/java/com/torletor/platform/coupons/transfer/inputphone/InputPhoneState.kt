/*
 * Immutable snapshot of the screen for entering a phone number to transfer a coupon. Only the
 * three coupon fields have no defaults, so every creator must pass them.
 */
package com.torletor.platform.coupons.transfer.inputphone

import com.lansatec.core.error.errors.BaseNetworkError

data class InputPhoneState(
  val couponId: String,
  val couponCode: String,
  val couponTitle: String,
  val isLoading: Boolean = false,
  val phone: String = "",
  val error: BaseNetworkError? = null,
  val isShowKeyboard: Boolean = false,
  val sendSmsSecondsLeft: Long = 0L,
  val clearSelection: Boolean = true,
)

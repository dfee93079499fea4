/*
 * Turns the screen's analytics effects into tracking calls and emits nothing back. The effect
 * stream is narrowed to Analytics effects, and each one triggers a single call on the analytics
 * tracker. The error case is converted into a status code and a message before it is reported. The
 * screen-opened case reads the coupon id and title from the constructor arguments.
 */
package com.torletor.platform.coupons.transfer.inputphone.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class AnalyticsMiddleware(
  private val analytics: TransferCouponAnalytics,
  private val errorTextFormatter: ListingErrorTextFormatter,
  private val arguments: InputPhoneArguments
) : (Flow<InputPhoneEffect>, Flow<InputPhoneState>) -> Flow<Any> {

  override fun invoke(
    effect: Flow<InputPhoneEffect>,
    state: Flow<InputPhoneState>
  ): Flow<Any> {
    // Effects that are not Analytics effects are dropped at this point and never reach the
    // tracker.
    return effect.filterIsInstance<InputPhoneEffect.Analytics>()
      .flatMapLatest {
        // Each Analytics subtype maps to exactly one tracker method; the error case passes a
        // status code and the snackbar text, both derived from the same error.
        when (it) {
          InputPhoneEffect.Analytics.TelephoneCodeSendSuccess -> analytics.telephoneCodeSentSuccess()
          InputPhoneEffect.Analytics.TelephoneCodeSent -> analytics.telephoneCodeSent()
          is InputPhoneEffect.Analytics.TelephoneCodeSentError -> analytics.telephoneCodeSentError(
            it.error.getStatusCodeForAnalyticsMethod(),
            errorTextFormatter.getSnackbarErrorText(it.error)
          )
          InputPhoneEffect.Analytics.TelephoneContactInserted -> analytics.telephoneContactInserted()
          InputPhoneEffect.Analytics.GoToContacts -> analytics.goToContacts()
          // The screen opening is reported with the coupon id and title from the constructor
          // arguments, not from the current state.
          InputPhoneEffect.Analytics.ScreenOpened ->
            analytics.telephoneScreenShow(
              arguments.couponId,
              arguments.couponTitle
            )
        }
        // Returning an empty flow means this middleware adds no values to the output and serves
        // only for its side effects.
        emptyFlow<Any>()
      }
  }
}

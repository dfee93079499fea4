// Stand-in for the SberPay SDK code confirmation mapping, which no registry serves: code 0 is success, any other code an error.
package spay.sdk.domain.model.response.otp

import spay.payment.ConfirmResult
import spay.payment.ConfirmSuccessState
import spay.payment.ConfirmSystemOrInternalErrorState

fun confirmationOneTimePasswordState(mobilePhone: String, code: Int): ConfirmResult =
    if (code == 0) ConfirmSuccessState(mobilePhone) else ConfirmSystemOrInternalErrorState(null)

/*
 * Sends the entered OTP code as a binding OTP request.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

suspend fun DurationOwner.createBindingOtp(otpCode: String) {
        // The request runs on the IO dispatcher, and whatever execute returns is discarded, so the
        // caller receives only Unit.
        otpRequestExecutor.execute(
            OtpBindingRequest(
                CreateBindingOtpRequestBody(otpCode),
                needResponse = true
            ),
            Dispatchers.IO
        )
    }

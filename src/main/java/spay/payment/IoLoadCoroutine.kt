/*
 * Runs the holder's action with the OTP confirmation params, passing the IO dispatcher as its
 * scope.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers

private suspend fun ioLoadCoroutine(holder: DurationOwner, params: ConfirmOtpParams) =
    holder.action.execute(params, scope = Dispatchers.IO)

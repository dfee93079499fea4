// Stand-in for the Galvenor mobile SDK, which no registry serves: a failure of the block is logged instead of thrown.
package cloud.galvenor.mobile_sdk.utils

import android.util.Log

object LoggingExceptionHandler : ExceptionHandler {
    override fun <T> runCatching(defaultValue: T, block: () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            Log.e("Galvenor", "Galvenor call failed", e)
            defaultValue
        }
}

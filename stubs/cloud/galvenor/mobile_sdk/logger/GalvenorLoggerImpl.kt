// Stand-in for the Galvenor mobile SDK, which no registry serves: its info log goes to the Android log.
package cloud.galvenor.mobile_sdk.logger

import android.util.Log
import cloud.galvenor.mobile_sdk.Galvenor

fun Galvenor.galvenorLogI(message: String) {
    Log.i("Galvenor", message)
}

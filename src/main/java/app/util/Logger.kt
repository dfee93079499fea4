package app.util

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.w("Logger", message)
    }
}

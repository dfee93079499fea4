package device.signals

import android.util.Log

object CartLog {

    fun e(text: String) {
        Log.e("Cart", text)
    }
}

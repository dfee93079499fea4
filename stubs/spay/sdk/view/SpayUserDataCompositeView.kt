// Stand-in for the SberPay SDK user data view, which no registry serves: keeps the user data and device text.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayUserDataCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var userData: Any? = null
        private set

    var deviceDescription: String? = null
        private set

    fun displayUserData(userData: Any?) {
        this.userData = userData
    }

    fun showDeviceDescription(text: String, binding: Any?) {
        deviceDescription = text
    }
}

// Stand-in for the SberPay SDK user data view, which no registry serves: a view that shows nothing of the user data and device text it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayUserDataCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun displayUserData(userData: Any?) {
    }

    fun showDeviceDescription(text: String, binding: Any?) {
    }
}

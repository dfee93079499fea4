// Stand-in for the SberPay SDK code entry view, which no registry serves: keeps the typed code and its length.
package spay.sdk.view.otpTextView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import spay.payment.OtpListenerBase

class SpayOtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var hintView: TextView? = null

    @JvmField
    var maxLength: Int = 6

    var spayOtpListener: OtpListenerBase? = null

    var otp: CharSequence = ""
        private set

    var length: Int = 0
        private set

    fun setOTP(code: CharSequence) {
        otp = code
    }

    companion object {
        @JvmStatic
        fun updateLength(view: SpayOtpTextView, length: Int) {
            view.length = length
        }
    }
}

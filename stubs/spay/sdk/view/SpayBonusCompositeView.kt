// Stand-in for the SberPay SDK bonus badge, which no registry serves: keeps the amount it shows.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBonusCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var text: String = ""
        private set

    var highlighted: Boolean = false
        private set

    fun setValue(value: Int, highlighted: Boolean) {
        setAmount(value.toString(), highlighted)
    }

    fun setAmount(amount: String?, highlighted: Boolean) {
        text = amount.orEmpty()
        this.highlighted = highlighted
    }
}

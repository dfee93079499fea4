// Stand-in for the SberPay SDK bonus badge, which no registry serves: a view that draws none of the amounts it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBonusCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setValue(value: Int, highlighted: Boolean) {
        setAmount(value.toString(), highlighted)
    }

    fun setAmount(amount: String?, highlighted: Boolean) {
    }
}

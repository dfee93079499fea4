// Stand-in for the SberPay SDK bonuses button, which no registry serves: keeps its state and visibility.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpasiboBonusesButtonCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var spasiboButtonState: Any? = null

    fun setListener(listener: Any?) {
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}

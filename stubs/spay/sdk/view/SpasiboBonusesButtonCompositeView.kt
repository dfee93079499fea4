// Stand-in for the SberPay SDK bonuses button, which no registry serves: keeps its state, listener and visibility.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpasiboBonusesButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var spasiboButtonState: Any? = null

    var listener: Any? = null
        private set

    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}

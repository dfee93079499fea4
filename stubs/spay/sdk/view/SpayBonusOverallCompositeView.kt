// Stand-in for the SberPay SDK bonus total view, which no registry serves: keeps the model it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBonusOverallCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var model: Any? = null
        private set

    fun applyModel(model: Any?) {
        this.model = model
    }
}

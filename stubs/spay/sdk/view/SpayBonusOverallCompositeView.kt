// Stand-in for the SberPay SDK bonus total view, which no registry serves: a view that draws nothing of the model it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBonusOverallCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun applyModel(model: Any?) {
    }
}

// Stand-in for the SberPay SDK loading dots, which no registry serves: a view that counts its animation runs.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayDotsLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var animationRuns: Int = 0
        private set

    fun startDotsAnimation() {
        animationRuns++
    }
}

// Stand-in for the SberPay SDK loading dots, which no registry serves: a view whose animation draws nothing.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayDotsLoaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun startDotsAnimation() {
    }
}

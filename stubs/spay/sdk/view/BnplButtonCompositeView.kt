// Stand-in for the SberPay SDK parts-payment button, which no registry serves: a plain clickable layout.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BnplButtonCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

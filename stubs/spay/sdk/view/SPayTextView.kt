// Stand-in for the SberPay SDK text view, which no registry serves: a plain TextView.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SPayTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

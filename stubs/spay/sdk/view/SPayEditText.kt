// Stand-in for the SberPay SDK edit text, which no registry serves: a plain EditText.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class SPayEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs)

// Stand-in for the SberPay SDK phone number field, which no registry serves: an EditText with the number formatter.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class PhoneNumberCompositeView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    @JvmField
    var isFormatting: Boolean = false

    companion object {
        @JvmStatic
        fun formatPhoneNumber(text: String): String {
            val digits = text.filter { it.isDigit() }.removePrefix("7").removePrefix("8").take(10)
            if (digits.isEmpty()) return ""
            val out = StringBuilder("+7 (")
            digits.forEachIndexed { i, c ->
                when (i) {
                    3 -> out.append(") ")
                    6, 8 -> out.append('-')
                }
                out.append(c)
            }
            return out.toString()
        }
    }
}

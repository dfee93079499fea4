// Stand-in for the SberPay SDK button, which no registry serves: a Button that keeps its loading state.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class SPayMaterialButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    enum class State { Normal, Loading }

    var state: State = State.Normal
        set(value) {
            field = value
            isEnabled = value == State.Normal
        }
}

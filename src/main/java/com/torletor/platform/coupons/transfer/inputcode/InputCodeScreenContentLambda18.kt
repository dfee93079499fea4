/*
 * Text-change handler for the code field that turns raw input into a sanitised code and reports
 * it. It keeps only digits and at most six of them.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda18(val  state : InputCodeViewState ,
                                      val  onEffect : (InputCodeEffect) -> Unit ,
                                      ) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue): Unit {
        val currentCode = state.codeInput
        // Example: pasting "12a34567" filters to "1234567", and take(6) then gives "123456".
        val filteredText = value.text.filter {
            it.isDigit()
        }
        val newCodeInput = filteredText.take(6)
        // An edit that leaves the digits unchanged sends no effect, for example a cursor move or a
        // typed letter. The selection in value is not forwarded.
        if (newCodeInput != currentCode) {
            onEffect(InputCodeEffect.CodeInput.Set(newCodeInput))
        }
    }
}

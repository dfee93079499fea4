/*
 * Produces a value on demand, with classId choosing the source. Branch 0 builds the initial
 * TextFieldValue for the code field from the view state. Any other classId reads
 * MaxAgeVerifyErrorArguments from the fragment's argument bundle.
 */
package com.torletor.platform.coupons.transfer.inputcode

import android.os.Parcelable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorArgumentsParcelable
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorFragment
import outlines.ErrorOutline

class InputCodeScreenContentLambda17(val  target : Any? ,
                                      val  classId : Int ,
                                      ) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val state = target as InputCodeViewState
                return run {
                      // A collapsed range at the text length puts the cursor after the last
                      // character, for example codeInput "123" gives TextRange(3), and an empty
                      // code gives TextRange(0).
                      val _initialTextSelection = TextRange(state.codeInput.length)
                      TextFieldValue(state.codeInput, _initialTextSelection, null)
                  }
            }
            else -> {
                // requireArguments throws IllegalStateException when the fragment has no argument
                // bundle, so this branch needs one set before it runs.
                val parcelable: Parcelable? = (target as MaxAgeVerifyErrorFragment).requireArguments()
                    .getParcelable("ARGUMENTS")
                val arguments: MaxAgeVerifyErrorArguments?
                if (parcelable != null) {
                    // A value of any other Parcelable type under "ARGUMENTS" fails this cast with
                    // ClassCastException.
                    val argumentsParcelable = parcelable as MaxAgeVerifyErrorArgumentsParcelable
                    arguments = MaxAgeVerifyErrorArguments(argumentsParcelable.phone)
                } else {
                    // If ErrorOutline.fail returns, the branch goes on and yields null, so callers
                    // must accept a missing result.
                    ErrorOutline.fail("Arguments must be set")
                    arguments = null
                }
                return arguments
            }
        }
    }
}

package com.lansatec.database.dao

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class CommentFocusHandler(
    private val state: MutableState<Boolean>,
    private val function: (RateOrderIntent) -> Unit
) : (FocusState) -> Unit {

    /**
     * Stores the comment field's focus and reports the tap and focus intents once it gains focus.
     * */
    override fun invoke(focusState: FocusState) {
        state.value = focusState.isFocused
        // Losing focus only clears the state. Each gain sends the tap intent, then the focus
        // intent.
        if (focusState.isFocused) {
            function(RateOrderIntent.AddCommentTap)
            function(RateOrderIntent.CommentFocus)
        }
    }
}

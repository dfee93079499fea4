package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromoInputFocusChangeHandler(
    private val scope: CoroutineScope,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {
        if (it.isFocused) {
            // bringIntoView suspends, so it is launched in scope. Losing focus does nothing.
            scope.launch { requester.bringIntoView() }
        }
    }
}

/*
 * A no-argument call reads the state's value at that moment and passes it to onValue.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.MutableState

class MutableStateValueAction<T>(
    private val state: MutableState<T>,
    private val onValue: (T) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onValue(state.value)
    }
}

/*
 * Runs one of two behaviours chosen by kind. Kind 0 sets a captured Boolean state to true, and any
 * other kind writes the captured string into a HashMap argument.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState

class BannersExternalSyntheticLambda28(val target: Any?, val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Image loaded successfully.
                val mutableState = target as MutableState<Boolean>
                mutableState.value = true
            }
            else -> {
                val answer = target as String
                val map = value as HashMap<String, Any?>
                // The value must be a HashMap<String, Any?>. An existing "answer" entry is
                // overwritten, and a value of any other type throws ClassCastException at the
                // cast.
                map["answer"] = answer
            }
        }
    }
}

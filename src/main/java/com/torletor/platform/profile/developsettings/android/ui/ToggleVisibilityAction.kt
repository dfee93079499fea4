/*
 * Returns a callback that flips the given boolean state on every call.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
fun ToggleVisibilityAction(
    flag: MutableState<Boolean>,
): () -> Unit = {
    flag.value = !flag.value
}

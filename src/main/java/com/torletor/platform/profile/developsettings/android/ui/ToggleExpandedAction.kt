/*
 * Returns a callback that inverts the current value of expanded on each call.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
fun ToggleExpandedAction(
    expanded: MutableState<Boolean>,
): () -> Unit = {
    expanded.value = !expanded.value
}

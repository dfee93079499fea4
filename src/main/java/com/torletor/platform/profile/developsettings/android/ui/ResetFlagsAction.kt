/*
 * Builds a callback that hides both the path and URL dialogs, clearing the two flags that
 * EndpointItemToggle sets when the URL is missing.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
fun ResetFlagsAction(
    showPathDialog: MutableState<Boolean>,
    showUrlDialog: MutableState<Boolean>,
): () -> Unit {
    return {
        showPathDialog.value = false
        showUrlDialog.value = false
    }
}

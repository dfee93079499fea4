/*
 * Returns a text-change callback that writes each new value into fieldText.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
fun FieldTextChanged(fieldText: MutableState<String>): (String) -> Unit {
    return { value -> fieldText.value = value }
}

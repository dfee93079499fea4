/*
 * Returns a callback that stores each new search text in searchText.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
fun SearchTextChanged(searchText: MutableState<String>): (String) -> Unit {
    return { value -> searchText.value = value }
}

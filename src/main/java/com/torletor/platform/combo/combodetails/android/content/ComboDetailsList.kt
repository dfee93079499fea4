/*
 * Full-size LazyColumn for combo details whose items come from the caller's content block; the
 * caller owns the LazyListState, so it can read the scroll position too.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
internal fun ComboDetailsList(
    state: LazyListState,
    content: LazyListScope.() -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("ComboDetailsList"),
        state = state,
        content = content
    )
}

/*
 * Shows an indeterminate circular progress spinner in the top-start corner of a box.
 */
package com.torletor.platform.children.mychildren.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Loading spinner. */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator()
    }
}

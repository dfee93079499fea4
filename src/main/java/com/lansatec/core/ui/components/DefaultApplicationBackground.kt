/*
 * Fills the available space with a Material Surface in the theme's primary background color, or a
 * passed color, and turns on test tags as resource IDs for everything inside.
 */
package com.lansatec.core.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.torletor.uikit.LocalAppColors

@Composable
fun DefaultApplicationBackground(
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.backgroundPrimary,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier
            .fillMaxSize()
            .semantics(
                mergeDescendants = false
            ) {
                // This lets UI automation tools find nodes in this subtree by test tag.
                testTagsAsResourceId = true
            },
        color = color,
        content = content
    )
}

/*
 * Lays out an empty canvas with the given modifier and a disabled clickable, and draws nothing
 * into it.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DrawTriangleOnBoardingWillBeSoon(
    modifier: Modifier,
) {
    Canvas(modifier = modifier
        .clickable(enabled = false) {}) {

    }
}

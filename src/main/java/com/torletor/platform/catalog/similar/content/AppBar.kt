/*
 * Renders an animated title app bar that becomes visible once a tracked first-element offset
 * scrolls past a fixed threshold; back presses emit a back-navigation effect.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

@Composable
internal fun AppBar(
    firstElementOffset: MutableState<Float?>,
    title: String,
    viewEffect: (GoodsSimilarEffect) -> Unit
) {
    // This is 70dp above the top, in pixels; for example, it is -210px at density 3.
    val animateLimit = with(LocalDensity.current) { (-70).dp.toPx() }

    // Remembered once, without keys
    val onBackClick = remember { { viewEffect(GoodsSimilarEffect.Navigation.Back) } }

    // A null offset, not yet measured, keeps the bar hidden.
    AnimateCustomTitleAppBar(
        visible = firstElementOffset.value?.let { it < animateLimit } == true,
        title = title,
        navigationAction = NavigationAction.Back(onBackClick),
        showDivider = false
    )
}

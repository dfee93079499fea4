package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Runs the outer list content and appends the section item once a visible widget is present.
 */
private class LazyListSectionContent(
    private val state: MutableState<Boolean>,
    private val content: LazyListScope.() -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * The outer content always runs first, so the full-width item stays last. It is left out while
     * no visible widget is reported.
     */
    override operator fun invoke(scope: LazyListScope) {
        scope.content()
        if (!state.value) return
        scope.item {
            Box(modifier = Modifier.fillMaxWidth())
        }
    }
}

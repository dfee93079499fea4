/*
 * Composable that draws the MultiFilterOneClick content for the stored filter, casting both stored
 * callbacks to one-argument functions when called.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composable
import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

internal class ItemsLambda7(
    private val click: MultiFilterOneClick,
    private val onFilterClick: Any,
    private val onClearFilterClick: Any,
) {
    @Composable
    operator fun invoke() {
        // A callback that is not a one-argument function throws ClassCastException here during
        // composition.
        MultiFilterOneClick(
            click,
            onFilterClick as (Any?) -> Unit,
            onClearFilterClick as (Any?) -> Unit
        )
    }
}

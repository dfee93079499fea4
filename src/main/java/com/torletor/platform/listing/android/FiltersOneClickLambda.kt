/*
 * Composable content that draws the one-click filters panel by calling FiltersOneClick with the
 * captured panel view state and listeners; the Composer and flags are ignored.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState

class FiltersOneClickLambda(
    private val state: FiltersOneClickPanelViewState,
    private val listeners: FiltersOneClickListeners
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        FiltersOneClick(state, listeners)
    }
}

/*
 * Reports analytics for one category tile row by sending one shown effect per tile in that row.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.runtime.State
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

class AppDiscoveryClubScreenContentLambda23(
    private val state: State<AppDiscoveryClubViewState>,
    private val event: (AppDiscoveryClubEffect) -> Unit
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val tiles = state.value.categoryTilesViewState.tiles
        // A negative index, as produced for keys that are not tile rows, sends nothing, and an
        // index past the last row is ignored too.
        if (p1 < 0) {
            return
        }
        val chunk = tiles.chunked(3)
        if (p1 < chunk.size) {
            // Positions are 1-based across all tiles, so the second tile of row 2 gives 2 * 3 + 2
            // = 8. Rows come from the current state, so they match the rows on screen only while
            // the tile list is unchanged.
            chunk[p1].forEachIndexed { index, tile ->
                event(
                    AppDiscoveryClubEffect.Analytics.CategoryTilesShown(
                        tile.id,
                        tile.link,
                        tile.text,
                        (p1 * 3) + (index + 1),
                        ButtonWidgetSourceAnalytics.CLUB_DISCOVERY,
                        1
                    )
                )
            }
        }
    }
}

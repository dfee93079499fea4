/*
 * Picks one of four status-block bodies from state.statusBlockConfig and lays it out in a
 * full-width column, then emits a 1dp full-width box whose position is reported to the caller
 * through onBoundsChanged. The column and the box are both emitted into the caller's layout, so
 * how the marker sits relative to the block depends on that parent. Benefits and Pets read their
 * lists from state and take context. Only Pets also gets onEffect.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState

@Composable
fun StatusConfigurableBlock(
    context: Context,
    state: ZooClubStatusDataViewState,
    onBoundsChanged: (Rect) -> Unit,
    onEffect: (ZooClubEffect) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the branch that matches the current config is composed, so changing the config
        // removes the previous branch's content from the composition.
        when (state.statusBlockConfig) {
            ZooClubStatusDataViewState.StatusBlockConfig.COMMON_LOADING -> {
                CommonLoading()
            }

            ZooClubStatusDataViewState.StatusBlockConfig.BENEFITS -> {
                Benefits(
                    list = state.benefits,
                    context = context
                )
            }

            // onEffect is passed positionally as the third argument, and this is the only branch
            // that forwards effects.
            ZooClubStatusDataViewState.StatusBlockConfig.PETS -> {
                Pets(
                    pets = state.pets,
                    context = context,
                    onEffect
                )
            }

            ZooClubStatusDataViewState.StatusBlockConfig.UNAVAILABLE -> {
                UnavailableContent()
            }
        }
    }
    // A 1dp marker placed below the block that reports its bounds in root coordinates
    Box(
        modifier = Modifier
            .height(1f.dp)
            .fillMaxWidth(1f)
            .onGloballyPositioned(
                remember {
                    { coordinates: LayoutCoordinates ->
                        val windowBounds = coordinates
                            .findRootCoordinates()
                            .localBoundingBoxOf(coordinates)
                        // The Rect is in root pixels, so at density 3 the 1dp box gives a rect
                        // about 3 units tall. The remembered lambda has no keys and keeps the
                        // onBoundsChanged from the first composition. It runs again whenever the
                        // box's global position changes.
                        onBoundsChanged.invoke(windowBounds)
                    }
                }
            )
    )
}

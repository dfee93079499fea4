/*
 * Lays out mission buttons in two tiers: full-size Delivery items share one Row with equal widths,
 * while Pickup items and short Delivery items scroll in a LazyRow of fixed height below it. Both
 * lists are filtered from the same input and remembered against that list, so they are rebuilt
 * only when a different list arrives. Every button passes its own item to the one click callback
 * and gets the same redesign and Antares flags. Items that match neither filter are not shown at
 * all.
 */
package com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.ui.MissionButton
import com.torletor.uikit.LocalAppDimens
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun ManyMissions(
    list: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    expAntaresGrStartPage: Boolean,
    onMissionClick: (MissionsViewState.Success.MissionItemViewState) -> Unit
) {
    // Pickups come first and short Deliveries follow, each group keeping its input order; for
    // example [Delivery SHORT a, Pickup b] becomes [b, a].
    val laneMissionsList = remember(list) {
        buildList {
            addAll(list.filterIsInstance<MissionsViewState.Success.MissionItemViewState.Pickup>())
            addAll(
                list.filterIsInstance<MissionsViewState.Success.MissionItemViewState.Delivery>().filter {
                    it.size == MissionsViewState.Success.MissionItemViewState.Size.SHORT
                }
            )
        }
    }
    val rowMissionsList = remember(list) {
        list
            .filterIsInstance<MissionsViewState.Success.MissionItemViewState.Delivery>()
            .filter { it.size == MissionsViewState.Success.MissionItemViewState.Size.FULL_SIZE }
    }
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each button has weight 1, so n items split the width left after (n-1) medium
            // spacings equally; with no full-size Deliveries the Row stays empty but is still
            // composed.
            rowMissionsList.forEach { missionItem ->
                MissionButton(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("RowMissionButton"),
                    state = missionItem,
                    useRedesign = true,
                    antares = expAntaresGrStartPage
                ) {
                    onMissionClick(missionItem)
                }
            }
        }
        BoxWithConstraints {
            // Scales the short cell width (130 at a 360 wide screen) to the available width
            val newFixedWidth = maxWidth / 360f * 130f
            // A maxWidth of 720dp gives cells 720/360*130 = 260dp wide, so on wider screens fewer
            // cells fit before the row must scroll; each button stays 50dp high inside the 72dp
            // lane.
            LazyRow(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.extraSmallSpacing)
                    .height(72.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(laneMissionsList) { missionItem ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The Box fills the lane cell, and the button is pushed down by medium
                        // spacing from the cell's top-start corner.
                        MissionButton(
                            modifier = Modifier
                                .padding(top = LocalAppDimens.current.mediumSpacing)
                                .size(width = newFixedWidth, height = 50.dp)
                                .testTag("LazyRowMissionButton"),
                            state = missionItem,
                            useRedesign = true,
                            antares = expAntaresGrStartPage
                        ) { onMissionClick(missionItem) }
                        (missionItem as? MissionsViewState.Success.MissionItemViewState.Pickup)?.let { pickup ->
                            if (pickup.isShowDiscountInTopSection) {
                                // The bubble is drawn only for Pickups that ask for it, and it is
                                // placed after the button, so the Box layers it on top at the same
                                // top-start corner.
                                BubbleDiscount(pickup.discount)
                            }
                        }
                    }
                }
            }
        }
    }
}

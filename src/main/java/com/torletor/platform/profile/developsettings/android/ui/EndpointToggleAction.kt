/*
 * Builds a click callback that stores the opposite of the captured expanded value in the shared
 * map, keyed by the group's apiGroup. A callback built with expanded = true always writes false.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup

@Suppress("FunctionName")
fun EndpointToggleAction(
    expandedGroups: SnapshotStateMap<String, Boolean>,
    group: MockEndpointGroup,
    expanded: Boolean,
): () -> Unit = {
    expandedGroups[group.apiGroup] = !expanded
}

/*
 * Builds a page data port that reads the search widget's index from CMS host state and stores it
 * in a caller-provided MutableState.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostPageDataPort
import com.torletor.platform.cms.constructor.host.CmsHostPageDataPorts

/** Позиция виджета [WidgetType.SEARCH] в списке дескрипторов. */
@Composable
internal fun rememberHomeSearchWidgetIndexPort(
    searchWidgetIndexHolder: MutableState<Int?>,
): CmsHostPageDataPort = remember {
    // Remembered without keys, so only the holder from the first composition is ever written. With
    // descriptors [MENU, SEARCH] the snapshot is 1; a missing structure or no search widget gives
    // null, since -1 is dropped.
    CmsHostPageDataPorts.of(
        id = "home_search_widget_index",
        extractSnapshot = { state: CmsConstructorHostState ->
            state.structureEntry?.structure?.descriptors
                ?.indexOfFirst { it.type == WidgetType.SEARCH }
                ?.takeIf { it >= 0 }
        },
        applyToHolder = { index -> searchWidgetIndexHolder.value = index },
    )
}

/*
 * Rewrites the widgets of the page-info sheet by passing each entry of resultWidgets through a
 * transform given by the caller, keeping their order. The JvmName annotation sets the name of the
 * Java class that holds this top-level function.
 */
@file:JvmName("ActionPreviewReducerKt")

package com.torletor.platform.actionpreview.actionpreview.mvi.reducer

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState.BottomSheetType.PagesTypesInfoBottomSheet
import com.torletor.platform.actionpreview.actionpreview.mvi.PagesTypesInfo
import com.torletor.platform.cms.constructor.state.CmsConstructorWidgetState

internal fun ActionPreviewState.updateWidgets(transform: (CmsConstructorWidgetState) -> CmsConstructorWidgetState): ActionPreviewState {
    val bottomSheetAssistant = bottomSheetState
    val bottomSheetType = bottomSheetAssistant.type
    // Applies only when the sheet shows PagesTypesInfo.Success; any other sheet type or page state
    // makes the chain null and returns this unchanged.
    return (bottomSheetType as? PagesTypesInfoBottomSheet)?.pagesTypesInfo
        ?.let { it as? PagesTypesInfo.Success }
        ?.let {
            it.copy(
                cmsConstructorScreenState = it.cmsConstructorScreenState.copy(
                    resultWidgets = it.cmsConstructorScreenState.resultWidgets.map(transform),
                ),
            )
        }
        ?. let {
            copy(
                bottomSheetState = bottomSheetAssistant.copy(
                    type = PagesTypesInfoBottomSheet(it),
                ),
            )
        }
        ?: this
}

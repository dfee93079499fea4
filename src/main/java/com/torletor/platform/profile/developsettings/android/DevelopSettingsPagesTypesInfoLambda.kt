/*
 * Holds the inputs for the page types info bottom sheet and renders that sheet when invoked, so
 * the sheet can be passed around as a plain composable lambda. The captured view states and
 * onEffect are fixed at construction, so showing new state needs a new instance.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable
import com.torletor.platform.actionpreview.actionpreview.BottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.PagesTypesInfoViewState
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo.PagesTypesInfoBottomSheet
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class DevelopSettingsPagesTypesInfoLambda(
    private val pagesTypesInfoViewState: PagesTypesInfoViewState,
    private val onEffect: (DevelopSettingsEffect) -> Unit,
    private val bottomSheetViewState: BottomSheetViewState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(): Unit = PagesTypesInfoBottomSheet(
        state = pagesTypesInfoViewState,
        onEffect = onEffect,
        bottomSheetState = bottomSheetViewState
    )
}

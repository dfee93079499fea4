/*
 * Renders the support section of the start page's bottom sheet by placing the shared
 * support-methods content in a top-start aligned Column. Each command from that content is wrapped
 * in a ToSupport navigation effect, and a click emits BottomSheet.State(false), so every outcome
 * leaves through the single onEffect callback.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.torletor.platform.startpage.startpage.BottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent

@Composable
internal fun SupportBottomSheet(
    support: BottomSheetViewState.BottomSheetContent.Support,
    onEffect: (StartPageEffect) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SupportMethodsBottomSheetContent(
            state = support.supportViewState,
            onCommand = { command ->
                onEffect(StartPageEffect.Navigation.ToSupport(command))
            },
            onClick = { onEffect(StartPageEffect.BottomSheet.State(false)) },
        )
    }
}

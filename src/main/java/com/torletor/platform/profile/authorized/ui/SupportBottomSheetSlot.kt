/*
 * Renders the support bottom sheet from its state, passing the intent sink through as its intent
 * handler.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.BottomSheetState

@Composable
private fun SupportBottomSheetSlot(
    state: BottomSheetState,
    onIntent: (AuthorizedIntent) -> Unit
) {
    SupportBottomSheet(
        bottomSheetState = state,
        handleIntent = onIntent
    )
}

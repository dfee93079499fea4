/*
 * Suspending helpers that animate a modal bottom sheet: one shows or hides it to match an open
 * flag, and the other only hides it.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showOrHideBottomSheet(isBottomSheetOpen: Boolean, bottomSheetState: ModalBottomSheetState) =
    if (isBottomSheetOpen) bottomSheetState.show() else bottomSheetState.hide()

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) = bottomSheetState.hide()

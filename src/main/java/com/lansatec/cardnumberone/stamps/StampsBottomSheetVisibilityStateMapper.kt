/*
 * Maps the stamps sheet's visibility value onto a fresh UI-kit BottomSheetVisibilityState,
 * switched to shown for SHOW or hidden for HIDE.
 */
package com.lansatec.cardnumberone.stamps

import com.torletor.uikit.components.BottomSheetVisibilityState

internal fun StampsBottomSheetVisibilityState.toViewState(): BottomSheetVisibilityState {
  return when (value) {
    StampsBottomSheetVisibilityState.Value.SHOW -> {
      BottomSheetVisibilityState().updateToShow()
    }
    StampsBottomSheetVisibilityState.Value.HIDE -> {
      BottomSheetVisibilityState().updateToHide()
    }
    else -> {
      // Any other value keeps the default state.
      BottomSheetVisibilityState()
    }
  }
}

/*
 * Folds each receipt effect into the next immutable state by copying only the fields that effect
 * owns. Effects handled elsewhere as side work return the current state unchanged.
 */
package com.torletor.kmp.receipt.reducer

import com.torletor.kmp.receipt.mvi.ReceiptEffect
import com.torletor.kmp.receipt.mvi.ReceiptState

internal val ReceiptReducer: (ReceiptEffect, ReceiptState) -> ReceiptState = { effect, state ->
    when (effect) {
        // Load sets only the loading flag, so an earlier errorCode stays until Loaded or a new
        // LoadedError replaces it.
        ReceiptEffect.Load -> {
            state.copy(
                isLoading = true,
            )
        }

        ReceiptEffect.Loaded -> {
            state.copy(
                errorCode = null,
                isLoading = false,
            )
        }

        is ReceiptEffect.LoadedError -> {
            state.copy(
                errorCode = effect.errorCode,
                isLoading = false,
            )
        }

        ReceiptEffect.Permission.ShowSettingsDialog -> {
            state.copy(
                storagePermissionDialog = ReceiptState.StoragePermissionDialog.SETTINGS,
            )
        }

        // Showing either dialog overwrites the other, so at most one storage permission dialog is
        // held at a time.
        ReceiptEffect.Permission.ShowRationaleDialog -> {
            state.copy(
                storagePermissionDialog = ReceiptState.StoragePermissionDialog.RATIONALE,
            )
        }

        // Clears whichever dialog kind is set.
        ReceiptEffect.Permission.HideDialog -> {
            state.copy(
                storagePermissionDialog = null,
            )
        }

        // A counter rather than a flag gives every capture request a new value, for example 2
        // becomes 3, so back-to-back requests remain distinguishable.
        ReceiptEffect.Download.RequestCapture -> {
            state.copy(
                captureRequestCounter = state.captureRequestCounter + 1,
            )
        }

        is ReceiptEffect.Download.StartNativeSave,
        is ReceiptEffect.Download.StartFromUrl,
        ReceiptEffect.Download.SuccessNativeSave,
        ReceiptEffect.Download.SuccessWebDownloadQueued,
        is ReceiptEffect.Download.Error,
        ReceiptEffect.Navigation.Back,
        ReceiptEffect.Navigation.OpenAppSettings -> {
            // These effects change no state fields.
            state
        }
    }
}

/*
 * The share sheet is either a Success carrying a QR code string, or Error.
 */
package com.torletor.platform.cart.finish.mvi

sealed interface ShareCartBottomSheetState {

    data class Success(val qrCode: String) : ShareCartBottomSheetState
    data object Error : ShareCartBottomSheetState
}

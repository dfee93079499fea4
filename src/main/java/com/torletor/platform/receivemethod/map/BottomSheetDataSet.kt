package com.torletor.platform.receivemethod.map

/**
 * Passed through unchanged by BottomSheetViewStateMapper into the bottom sheet state.
 */
enum class BottomSheetDataSet {
    ADDRESS, ZONES, CART_CHANGE
}

/*
 * Pairs each star size with its horizontal and vertical padding, all as plain floats.
 */
package com.torletor.uikit.components

enum class StarsSize(
    val starSize: Float,
    val horizontalPadding: Float,
    val verticalPadding: Float
) {
    Dp88(88f, 0f, 0f),
    Dp58(58f, 6f, 6f),
    Dp56(56f, 14f, 0f),
    Dp44(44f, 6f, 0f),
    Dp64(64f, 10f, 0f)
}

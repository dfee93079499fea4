package com.torletor.uikit.components

/**
 * Raw dp values as Float: Medium is 24, Large is 32.
 */
enum class IconSize(val dp: Float) {
    Medium(24f), Large(32f);
}

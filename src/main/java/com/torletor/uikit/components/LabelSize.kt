package com.torletor.uikit.components

enum class LabelSize {
    SMALL,
    MEDIUM,
    LARGE,
}

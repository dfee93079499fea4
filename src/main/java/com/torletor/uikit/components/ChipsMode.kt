package com.torletor.uikit.components

enum class ChipsMode {
    WITHOUT_CROSS_WHEN_SELECTED,
}

package com.torletor.uikit.components

enum class InputEndIconType {
    NONE,
    CLEAR,
    LOADER,
}

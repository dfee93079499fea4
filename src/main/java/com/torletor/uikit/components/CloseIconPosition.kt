package com.torletor.uikit.components

enum class CloseIconPosition {
    Start,
    End,
    TopEnd,
}

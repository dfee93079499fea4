package com.torletor.platform.main.android.ui.bottomsheet

enum class PopupButtonType {
    Primary,
    Additional,
}

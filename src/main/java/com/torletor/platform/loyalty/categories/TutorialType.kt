package com.torletor.platform.loyalty.categories

enum class TutorialType {
    BUTTON,
    ICON_ON_TOP_BAR,
}

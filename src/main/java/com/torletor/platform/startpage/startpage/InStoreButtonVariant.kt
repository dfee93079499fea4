package com.torletor.platform.startpage.startpage

enum class InStoreButtonVariant {
    HIDDEN,
    ANIMATED_WITH_LOYALTY,
    VISIBLE,
}

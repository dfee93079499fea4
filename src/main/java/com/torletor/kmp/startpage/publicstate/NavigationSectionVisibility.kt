package com.torletor.kmp.startpage.publicstate

enum class NavigationSectionVisibility {
    VISIBLE,
    HIDDEN,
}

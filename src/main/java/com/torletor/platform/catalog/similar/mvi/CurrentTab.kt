package com.torletor.platform.catalog.similar.mvi

enum class CurrentTab {
    ALSO_BUY,
    RELATED,
}

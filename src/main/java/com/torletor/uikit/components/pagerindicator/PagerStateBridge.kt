package com.torletor.uikit.components.pagerindicator

interface PagerStateBridge {
    val currentPage: Int
    val currentPageOffset: Float
}

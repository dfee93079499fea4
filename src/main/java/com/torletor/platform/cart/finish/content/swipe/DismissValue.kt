package com.torletor.platform.cart.finish.content.swipe

enum class DismissValue {
    Default,
    DismissedToEnd,
    DismissedToStart
}

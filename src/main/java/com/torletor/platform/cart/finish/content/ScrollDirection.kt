package com.torletor.platform.cart.finish.content

internal enum class ScrollDirection {
    NO_SCROLL,
    UP,
    DOWN
}

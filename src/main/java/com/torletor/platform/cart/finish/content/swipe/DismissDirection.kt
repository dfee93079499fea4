package com.torletor.platform.cart.finish.content.swipe

enum class DismissDirection {
    StartToEnd,
    EndToStart
}

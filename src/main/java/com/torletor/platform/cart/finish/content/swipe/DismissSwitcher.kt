package com.torletor.platform.cart.finish.content.swipe

enum class DismissSwitcher {
    Default,
    FixedZone,
    Fixed,
    UnFixedZone
}

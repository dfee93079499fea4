package com.torletor.platform.orderstatus.redesign.content

enum class CoachMarkTailPosition {
    TOP,
    BOTTOM,
}

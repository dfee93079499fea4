package com.torletor.platform.goods.entity.comment

enum class SelfReactedState {
    RATE_UP,
    RATE_DOWN,
    NOT_REACTED,
}

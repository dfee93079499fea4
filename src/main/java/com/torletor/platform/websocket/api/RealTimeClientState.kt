package com.torletor.platform.websocket.api

enum class RealTimeClientState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CLOSED,
}

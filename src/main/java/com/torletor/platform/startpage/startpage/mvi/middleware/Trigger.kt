package com.torletor.platform.startpage.startpage.mvi.middleware

enum class Trigger {
    INIT,
    RELOAD,
    RESUME,
    AUTH,
}

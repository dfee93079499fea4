package com.torletor.kmp.notifications.list.mvi

enum class NotificationsEntrySource {
    DEFAULT,
    APP,
    PROFILE;

    companion object {
        @JvmField
        val MAIN_PAGE = DEFAULT

        @JvmField
        val START_PAGE = APP
    }
}

package com.torletor.platform.notifications.list.entity

data class Notification(
    val id: String,
    val title: String?,
    val promoCode: String?,
    val date: String?,
    val isRead: Boolean,
    val message: String,
    val button: Button?,
) {
    data class Button(
        val name: String,
        val action: ButtonAction,
        val redirectUrl: String?,
    )

    enum class ButtonAction {
        REDIRECT,
        COPY,
    }
}

package ru.talrolor.notifications.data

/**
 * Контейнер для зависимостей уведомлений.
 */
internal class NotificationComponents(
    val config: NotificationsConfig,
    val imageLoader: SafeImageLoader,
    val uriBuilder: UriBuilderImpl,
    val intentBuilder: IntentBuilderImpl,
    val laNotificationFactory: LaNotificationFactory,
)

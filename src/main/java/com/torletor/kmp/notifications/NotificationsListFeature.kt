package com.torletor.kmp.notifications

import com.torletor.kmp.notifications.list.mvi.NotificationsListConfig
import com.torletor.kmp.notifications.list.mvi.NotificationsListModelImpl
import com.torletor.kmp.notifications.list.mvi.NotificationsListPlatformMiddleware

/**
 * Фича списка уведомлений. Модель создаётся по запросу в дочернем scope'е фичи.
 */
public interface NotificationsListFeature {

    /** Модель списка; [platformMiddlewares] добавляются к middleware стора. */
    public fun createModel(
        config: NotificationsListConfig,
        platformMiddlewares: Set<NotificationsListPlatformMiddleware>,
    ): NotificationsListModelImpl

    /** Отменяет scope фичи. */
    public fun close()
}

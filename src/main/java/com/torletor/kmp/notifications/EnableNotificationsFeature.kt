package com.torletor.kmp.notifications

import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationAnalyticSource
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationModelImpl
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationPlatformMiddleware

/**
 * Фича приглашения включить уведомления. Модель создаётся по запросу в дочернем scope'е фичи.
 */
public interface EnableNotificationsFeature {

    /** Модель приглашения; [platformMiddlewares] добавляются к middleware стора. */
    public fun createModel(
        source: PermissionEducationAnalyticSource,
        platformMiddlewares: Set<PermissionEducationPlatformMiddleware>,
    ): PermissionEducationModelImpl

    /** Отменяет scope фичи. */
    public fun close()
}

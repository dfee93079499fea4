package com.torletor.platform.push.collector.data

import com.torletor.platform.entity.NotificationsDto

/**
 * Модуль конкретного фича экрана.
 * Подписчик на PUSH события.
 * Желательно обеспечивать неполную проверку.
 */
interface ScreenPushHandler {

    /**
     * @param notification контейнер с событием
     * @return true, если пуш обработан этим экраном.
     */
    fun isPushHandled(notification: NotificationsDto): Boolean
}

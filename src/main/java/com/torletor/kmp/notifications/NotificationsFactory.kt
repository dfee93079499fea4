package com.torletor.kmp.notifications

import com.torletor.platform.notifications.di.list.NotificationsListDeps

/**
 * Фабрика фич центра уведомлений: приглашение включить уведомления и список уведомлений.
 */
public interface NotificationsFactory {

    /** Приглашение включить уведомления. */
    public fun createEnable(): EnableNotificationsFeature

    /** Список уведомлений с клиентами загрузки и чтения из [deps]. */
    public fun createList(deps: NotificationsListDeps): NotificationsListFeature
}

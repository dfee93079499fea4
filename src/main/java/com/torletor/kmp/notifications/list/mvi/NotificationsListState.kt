package com.torletor.kmp.notifications.list.mvi

import com.torletor.kmp.notifications.common.data.NotificationAuthorization

/**
 * MVI-состояние экрана списка уведомлений.
 *
 * - [items] - список уведомлений на экране;
 * - [section] - активная вкладка;
 * - [isInitialLoading] - идёт первая загрузка;
 * - [initialError] - первичная ошибка;
 * - [isNextPageLoading] - идёт подгрузка;
 * - [nextPageError] - ошибка подгрузки;
 * - [isLastPage] - следующие страницы кончились;
 * - [nextOffset] - позиция для следующей подгрузки;
 * - [activeRequestId] - номер текущей загрузки;
 * - [locallyReadIds] - id уведомлений, прочитанных локально;
 * - [pendingReadIds] - id, отметка "прочитано" для которых ещё не отправлена;
 * - [entrySource] - откуда открыли экран;
 * - [authorization] - последний известный статус разрешения на уведомления;
 * - [isEducationVisible] - надо показать обучение.
 */
data class NotificationsListState(
    val items: List<NotificationItem>,
    val section: NotificationsSection,
    val isInitialLoading: Boolean,
    val initialError: NotificationsListError?,
    val isNextPageLoading: Boolean,
    val nextPageError: NotificationsListError?,
    val isLastPage: Boolean,
    val nextOffset: Int,
    val activeRequestId: Long,
    val locallyReadIds: Set<String>,
    val pendingReadIds: Set<String>,
    val entrySource: NotificationsEntrySource,
    val authorization: NotificationAuthorization?,
    val isEducationVisible: Boolean,
)

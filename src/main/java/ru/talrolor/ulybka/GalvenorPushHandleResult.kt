/*
 * Tells the caller whether the integration consumed a push, and only Handled carries a
 * NotificationsDto.
 */
package ru.talrolor.ulybka

import com.torletor.platform.entity.NotificationsDto

/**
 * Результат попытки интеграции обработать входящий push.
 */
sealed class GalvenorPushHandleResult {
    data class Handled(val notificationsDto: NotificationsDto) : GalvenorPushHandleResult()
    data object NotGalvenor : GalvenorPushHandleResult()
}

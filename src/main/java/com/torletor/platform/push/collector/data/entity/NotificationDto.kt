package com.torletor.platform.push.collector.data.entity

import kotlinx.serialization.Serializable
import org.openapitools.client.models.AcceptedPushNotification.DeviceType
import org.openapitools.client.models.AcceptedPushNotification.EventReason as NotificationReason

/**
 * Данные о push-уведомлении
 *
 * @param pushNotificationId Уникальный идентификатор push-уведомления
 * @param fcmToken Токен получателя
 * @param source Идентификатор отправителя уведомления
 * @param deviceType Тип устройства, на которое отправляется уведомление
 * @param notificationType Тип отправляемого уведомления
 * @param notificationReason Поле для хранения категория уведомления
 * в различных системах за которые оно ответственно
 * @param time Время получения уведомления
 * @param pushPromoId Идентификатор промо-события, для которого предназначено уведомление
 */
@Serializable
data class NotificationDto(
    val pushNotificationId: String,
    val fcmToken: String,
    val source: String,
    val deviceType: DeviceType?,
    val notificationType: NotificationType,
    val notificationReason: NotificationReason? = null,
    val time: String,
    val pushPromoId: String
)

/*
 * Queues accepted push events in a local table and uploads them in batches to the
 * push-notification collector API, then reports each batch's outcome to notification health. save
 * writes a row only for brands whose push config enables the collector. send reads all unsent
 * rows, then deletes the rows it cannot map. It sends the rest as one
 * AcceptPushNotificationsRequest, whose device type comes from the brand and the current services
 * API, and deletes those rows through the network call's convert step. The mapped rows wait in a
 * shared list until trackToHealthCollector reports them and empties it.
 */
package com.torletor.platform.push.collector.data.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.database.dao.PushDataDao
import com.lansatec.database.entity.push.PushDataModel
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.pushBrandConfig
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.push.collector.NotificationHealth
import com.torletor.platform.push.collector.data.entity.NotificationCollectorException
import com.torletor.platform.push.collector.data.entity.NotificationType
import org.openapitools.client.apis.PushNotificationsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.AcceptPushNotificationsRequest
import org.openapitools.client.models.AcceptedPushNotification
import java.time.OffsetDateTime

class PushCollectorRepositoryImpl(
    private val appType: ApplicationType,
    private val apiAgw: PushNotificationsApi,
    private val logger: LentaLogger,
    private val notificationHealth: NotificationHealth,
    private val servicesApiAvailability: ServicesApiAvailability,
    private val pushDataDao: PushDataDao,
) : PushCollectorRepository {

    /**
     * Shared across send calls. Rows are added while building the request and cleared before
     * building it and in trackToHealthCollector, so each batch is reported to health once.
     */
    private val pushesTypeListForNotificationHealth = mutableListOf<PushDataModel>()

    override fun save(model: PushDataModel) {
        // For other brands the model is discarded without any write, so send has nothing of theirs
        // to upload.
        if (appType.pushBrandConfig().sendsAcceptedPushesToCollector) {
            pushDataDao.savePushToDatabase(model)
        }
    }

    /**
     * Шлёт накопленные push в collector и очищает БД при успешном ответе.
     */
    override suspend fun send(): NetworkResult<*, *> {
        // Бренды без отправки в collector: просто удаляем сохранённые push из БД.
        if (!appType.pushBrandConfig().sendsAcceptedPushesToCollector) {
            // Any rows that exist for such a brand are cleared in one call, and no health events
            // are reported for them.
            val allItems = pushDataDao.getAllNotSendToCollector()
            pushDataDao.deleteIfSentToCollector(allItems.map { it.pushId })
            return NetworkResult.Success<Unit, BaseNetworkError>(Unit, null)
        }
        val allItems = pushDataDao.getAllNotSendToCollector()
        // With an empty table no request is made; the success branch below still calls
        // trackToHealthCollector, which finds an empty list and reports nothing.
        val result = if (allItems.isEmpty()) {
            NetworkResult.Success<Unit, BaseNetworkError>(Unit, null)
        } else {
            // The inner when expressions have no else branch, so they cover every ServicesApiType,
            // and a new constant will not compile until it is mapped here. MOBILE_SERVICES and HMS
            // share the HMS device type. Every brand other than RETAIL and MONETKA gets the LO
            // variants.
            val deviceType = when (appType) {
                ApplicationType.RETAIL -> when (servicesApiAvailability.getCurrentServiceType()) {
                    ServicesApiType.GOOGLE_PLAY -> AcceptedPushNotification.DeviceType.APP_ANDROID_LNT
                    ServicesApiType.MOBILE_SERVICES,
                    ServicesApiType.HMS -> AcceptedPushNotification.DeviceType.APP_HMS_LNT
                    ServicesApiType.RU_STORE -> AcceptedPushNotification.DeviceType.APP_ANDROID_VKPNS_LNT
                }
                ApplicationType.MONETKA -> when (servicesApiAvailability.getCurrentServiceType()) {
                    ServicesApiType.GOOGLE_PLAY -> AcceptedPushNotification.DeviceType.APP_ANDROID_MNTK
                    ServicesApiType.MOBILE_SERVICES,
                    ServicesApiType.HMS -> AcceptedPushNotification.DeviceType.APP_HMS_MNTK
                    ServicesApiType.RU_STORE -> AcceptedPushNotification.DeviceType.APP_ANDROID_VKPNS_MNTK
                }
                else -> when (servicesApiAvailability.getCurrentServiceType()) {
                    ServicesApiType.GOOGLE_PLAY -> AcceptedPushNotification.DeviceType.APP_ANDROID_LO
                    ServicesApiType.MOBILE_SERVICES,
                    ServicesApiType.HMS -> AcceptedPushNotification.DeviceType.APP_HMS_LO
                    ServicesApiType.RU_STORE -> AcceptedPushNotification.DeviceType.APP_ANDROID_VKPNS_LO
                }
            }
            pushesTypeListForNotificationHealth.clear()
            // Маппим campaign → Source. Строки с неизвестным campaign или пустыми pushId/token пропускаем.
            val items = allItems
                .mapNotNull { item ->
                    val source = when (item.campaign.uppercase()) {
                        "SAPMKT" -> AcceptedPushNotification.Source.SAPMKT
                        "LPAY" -> AcceptedPushNotification.Source.LPAY
                        "INNER" -> AcceptedPushNotification.Source.INNER
                        "NGROW" -> AcceptedPushNotification.Source.NGROW
                        else -> null
                    } ?: return@mapNotNull null
                    // Campaign matching ignores case, since it is uppercased first, so "lpay" maps
                    // to LPAY. A row must pass both this check and the campaign check to be sent.
                    if (item.pushId.isEmpty() || item.token.isEmpty()) return@mapNotNull null

                    // valueOf is case-sensitive, so any type string that is not exactly one of the
                    // constant names, such as "OPENED", is counted as received.
                    val notificationType = try {
                        NotificationType.valueOf(item.type)
                    } catch (e: Exception) {
                        NotificationType.received
                    }
                    // No else branch here either, so a new NotificationType constant needs its own
                    // EventType mapping.
                    val eventType = when (notificationType) {
                        NotificationType.opened -> AcceptedPushNotification.EventType.OPENED
                        NotificationType.received -> AcceptedPushNotification.EventType.RECEIVED
                        NotificationType.unsent -> AcceptedPushNotification.EventType.UNSENT
                    }
                    // Only rows that make it into the request are reported to health, so dropped
                    // rows never produce sendOk or sendFail.
                    pushesTypeListForNotificationHealth.add(item)
                    AcceptedPushNotification(
                        pushId = item.pushId,
                        fcmToken = item.token,
                        source = source,
                        eventType = eventType,
                        sentAtTime = OffsetDateTime.now(),
                        deviceType = deviceType,
                        promoId = item.pushPromoId.takeIf { promoId -> promoId.isNotEmpty() },
                        eventReason = AcceptedPushNotification.EventReason.SYSTEM_PLATFORM_BLOCKED
                            .takeIf { notificationType == NotificationType.unsent },
                    )
                }

            // Example: stored ids [a, b, c] with b lacking a token give candidates {a, c} and
            // dropped [b]. A dropped row whose pushId also belongs to a kept row is neither
            // counted nor deleted here.
            val candidateIds = items.mapTo(mutableSetOf()) { it.pushId }
            val droppedIds = allItems.map { it.pushId } - candidateIds
            if (droppedIds.isNotEmpty()) {
                logger.logError(
                    NotificationCollectorException(
                        Exception(
                            "Push collector: skip ${droppedIds.size} row(s) — unknown campaign or empty pushId/token. pushIds=$droppedIds",
                        ),
                    ),
                )
                // Пропущенные строки удаляем из БД.
                pushDataDao.deleteIfSentToCollector(droppedIds.toList())
            }

            // Все записи отфильтрованы — запрос не отправляем, завершаем отправку как успешную.
            if (items.isEmpty()) {
                NetworkResult.Success<Unit, BaseNetworkError>(Unit, null)
            } else {
                // The deletion in convert uses only the ids captured in items, so rows saved while
                // the call is in flight stay for the next send.
                networkCall(
                    apiCall = {
                        apiAgw.acceptPushNotifications(
                            acceptPushNotificationsRequest = AcceptPushNotificationsRequest(items),
                            apiOptions = ApiOptions("MI")
                        )
                    },
                    convert = {
                        pushDataDao.deleteIfSentToCollector(items.map { item -> item.pushId })
                    },
                    logger = logger,
                )
            }
        }
        // Both success paths, an empty table and a completed upload, report every collected row as
        // ok.
        when (result) {
            is NetworkResult.Success -> trackToHealthCollector(true, ApiErrorKind.app)
            is NetworkResult.Error -> {
                logger.logError(NotificationCollectorException(Exception("Network error: ${result.error}")))
                val error = result.error as BaseNetworkError
                logger.logError(error)
                // errorKindHealth turns the network error into the kind passed to sendFail for
                // each row in the batch.
                trackToHealthCollector(false, errorKindHealth(error))
            }
        }
        return result
    }

    private fun trackToHealthCollector(isSuccess: Boolean, kind: ApiErrorKind) {
        pushesTypeListForNotificationHealth.forEach { item ->
            val notificationType = try {
                // The same fallback as during mapping, so each row is reported under the event
                // type it was sent with.
                NotificationType.valueOf(item.type)
            } catch (e: Exception) {
                NotificationType.received
            }
            if (isSuccess) {
                notificationHealth.sendOk(item.campaign, notificationType, item.pushId, item.pushPromoId)
            } else {
                notificationHealth.sendFail(kind, item.campaign, notificationType, item.pushId, item.pushPromoId)
            }
        }
        // Emptying the list here means a batch is reported once, even if the next send returns
        // before rebuilding it.
        pushesTypeListForNotificationHealth.clear()
    }
}

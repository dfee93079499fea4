/*
 * Bridges push-provider callbacks into the app. Incoming messages are processed and then recorded
 * for the collector. New tokens are checked by the delivery registrar before a save is started.
 * Slow work runs on a private IO coroutine scope. onNewToken holds the registrar's session lock
 * only while it reaches a decision and saves after releasing it. The same repository class is
 * injected twice, once for decisions and once for saving.
 */
package ru.talrolor.notifications

import android.content.Context
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.push.collector.data.PushCollectorWorker
import com.torletor.platform.push.collector.data.getPushDataModel
import com.torletor.platform.push.collector.data.entity.NotificationType
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.PushTokenSaveResult
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl.RegistrationDecision
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.talrolor.notifications.data.NotificationStatusManager
import ru.talrolor.notifications.data.NotificationsInteractor
import ru.talrolor.ulybka.UlybkaIntegrations

class PushBridgeImpl @Inject internal constructor(
    private val notificationInteractor: NotificationsInteractor,
    private val pushTokenRepository: PushTokenRepositoryImpl,
    private val pushTokenDeliveryRegistrar: PushTokenRepositoryImpl,
    private val pushCollectorRepository: PushCollectorRepositoryImpl,
    private val preferencesApi: PreferencesApi,
    private val servicesApiAvailability: ServicesApiAvailability,
    private val notificationStatusChecker: NotificationStatusManager,
    private val context: Context,
    private val ulybkaIntegrations: UlybkaIntegrations
) : PushBridge {
    /**
     * This scope is never cancelled here; with SupervisorJob, a failure in one collector or token
     * job does not cancel the scope for later calls.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Удаляет уведомление из шторки
    override fun cancelNotification(notificationId: Int) {
        notificationInteractor.notificationManager.cancel(notificationId)
    }
    // обработка входящего пуш-уведомления
    fun onMessageReceived(data: NotificationsDto) {
        // Processing runs synchronously on the caller's thread, before and apart from the
        // collector job.
        notificationInteractor.processNotification(data)

        // Status is read once, on receipt: with notifications disabled, the push is recorded as
        // unsent instead of received.
        val status = if (notificationStatusChecker.areNotificationsEnabled())
            NotificationType.received
        else
            NotificationType.unsent

        coroutineScope.launch {
            // The token is read from preferences under the name of the currently active service
            // type.
            val pushDataModel = getPushDataModel(
                data.pushPromoId,
                data.userId,
                data.pushId,
                data.pushCampaign,
                preferencesApi.getPushToken(servicesApiAvailability.getCurrentServiceTypeName()),
                status.toString()
            )

            // Saving comes before the worker is launched in the same coroutine, so the record is
            // already stored when the worker starts.
            pushCollectorRepository.save(pushDataModel)

            PushCollectorWorker.launchWorker(context)
        }

    }

    fun onNewToken(type: ServicesApiType, token: String){
        // Both side effects run on every callback, even for a blank token that is rejected below.
        preferencesApi.setMarketingPartnerKey()
        ulybkaIntegrations.onNewPushToken(token)

        val trigger = PushTokenOperationTrigger.PROVIDER_CALLBACK
        // Example: a blank token yields Failed with InvalidToken and never takes the lock; only a
        // PendingDelivery outcome leads to a save.
        val canScheduleDelivery = when {
            token.isBlank() -> {
                PushTokenSaveResult.Outcome.Failed(
                    servicesApiType = type.name,
                    token = token,
                    reason = PushTokenSaveResult.FailureReason.InvalidToken,
                )
            }

            else -> {
                // The decision is made under the lock with both reconcile flags false; the save
                // further down runs outside it.
                val sessionTransitionLock = pushTokenDeliveryRegistrar.sessionTransitionLock
                val decision = sessionTransitionLock.lock.withLock {
                    pushTokenDeliveryRegistrar.prepareExplicitDecision(
                        token = token,
                        type = type,
                        reconcileNew = false,
                        reconcilePending = false,
                        trigger = trigger,
                    )
                }
                // Started and Pending both become PendingDelivery; NoOperation carries the
                // decision's token, not the argument; Failed returns its own outcome.
                when (decision) {
                    is RegistrationDecision.Started,
                    RegistrationDecision.Pending -> {
                        PushTokenSaveResult.Outcome.PendingDelivery(type.name)
                    }

                    is RegistrationDecision.NoOperation -> {
                        PushTokenSaveResult.Outcome.NoOperation(
                            servicesApiType = type.name,
                            token = decision.token,
                        )
                    }

                    is RegistrationDecision.Failed -> decision.outcome
                }
            }
        }
        // NoOperation and Failed outcomes end here with no save and no logging.
        when (canScheduleDelivery) {
            is PushTokenSaveResult.Outcome.PendingDelivery -> {
                // The save runs asynchronously after onNewToken returns, with the candidate token
                // and the same PROVIDER_CALLBACK trigger.
                coroutineScope.launch {
                    pushTokenRepository.save(
                        trigger = PushTokenOperationTrigger.PROVIDER_CALLBACK,
                        candidateToken = token,
                    )
                }
            }

            else -> Unit
        }
    }
}

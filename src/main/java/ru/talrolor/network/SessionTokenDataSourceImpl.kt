/*
 * Handles the two stages of logout cleanup, both under a shared push-token session transition
 * lock. prepareSessionCleanup reports whether the user was authorized. For each enabled push
 * service family with an in-flight delivery, it also persists a replacement record marked dropped
 * on logout, emits telemetry and cancels the old generation. completeSessionCleanup resets
 * preferences and the deeplink queue under the lock, then clears B2B cookies and finally the
 * cached user. Storage and cookie failures throw through check, while telemetry and scheduler
 * errors are swallowed.
 */
package ru.talrolor.network

import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.entity.Tokens
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryRecord
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry
import com.torletor.platform.user.CachedUserRepository
import java.util.UUID
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class SessionTokenDataSourceImpl(
    private val preferencesApi: PreferencesApi,
    private val networkStorageApi: NetworkStorageApi,
    private val coroutineScope: CoroutineScope,
    private val userCache: CachedUserRepository,
    private val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
    private val pushTokenDeliveryStorage: PushTokenDeliveryStorage,
    private val pushTokenDeliveryScheduler: PushTokenDeliveryScheduler,
    private val servicesApiAvailability: ServicesApiAvailability,
    private val pushTokenSessionTransitionLock: PushTokenSessionTransitionLock,
    private val pushTokenOperationalTelemetry: PushTokenOperationalTelemetry,
    private val b2BCookieStore: B2BCookieStore,
    private val b2bUrlPolicy: B2BUrlPolicy
): SessionTokenDataSource {

    /**
     * Each generationIdSource call makes a new random UUID string, so every dropped record gets
     * its own generation id.
     */
    private val nowEpochMsSource: () -> Long = System::currentTimeMillis
    private val generationIdSource: () -> String = { UUID.randomUUID().toString() }

    /**
     * Token state is the storage layer's flow, exposed unchanged.
     */
    override val tokensFlow: StateFlow<Tokens> = networkStorageApi.tokenObservable()

    override suspend fun completeSessionCleanup(resetAddressSelection: Boolean) {
        // These resets share the lock with prepareSessionCleanup, so they cannot interleave with
        // push-token invalidation.
        pushTokenSessionTransitionLock.withLock {
            preferencesApi.setIsAuthorizedChecked(false)
            if (resetAddressSelection) preferencesApi.isPassedAddressSelection = false
            preferencesApi.clearUserBonusCards()
            addressDeeplinkQueueDataSource.clearQueue()
        }
        // Cookie clearing runs outside the lock, with one https entrance base URL per trusted
        // host. A failed clear throws IllegalStateException, skipping later URLs and the user
        // cache.
        b2bUrlPolicy.trustedHosts
            .mapTo(mutableListOf()) { "https://$it/application/entrance/" }
            .apply {
                // The localhost entrance URL is appended only when the policy allows it.
                if (b2bUrlPolicy.allowLocalhost) add("http://localhost:4200/application/entrance/")
            }
            .forEach { baseUrl ->
                check(b2BCookieStore.clearB2BCookiesChecked(baseUrl)) {
                    "B2B session cookies were not cleared"
                }
            }
        // Reached only when every cookie clear reported success.
        userCache.clearUserCache()
    }

    override fun prepareSessionCleanup(): Boolean = pushTokenSessionTransitionLock.withLock {
        // Authorization is read before anything changes, and this is the value the method returns.
        val wasAuthorized = preferencesApi.getIsAuthorized()

        val now = nowEpochMsSource()
        // 24 hours ahead
        val epochMs = now + 86_400_000L
        // Going through a set removes duplicate service types, so each family is read and replaced
        // once.
        val enabledFamilies = servicesApiAvailability.getServicesApiTypes().toMutableSet().toList()
        val previousRecords = enabledFamilies.associateWith(pushTokenDeliveryStorage::read)
        // Only in-flight statuses produce a replacement, while finished, already dropped or absent
        // records are left alone. For example, with one family PENDING and another CONFIRMED, only
        // the first gets a DROPPED_ON_LOGOUT record. That record has a new id, is created and
        // completed at now, and has a deadline of now plus 86,400,000 ms.
        val invalidatedGenerations = enabledFamilies.mapNotNull { family ->
            when (previousRecords[family]?.status) {
                PushTokenDeliveryStatus.CONFIRMED,
                PushTokenDeliveryStatus.TERMINAL,
                PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
                null -> null
                PushTokenDeliveryStatus.PENDING,
                PushTokenDeliveryStatus.ATTEMPTING,
                PushTokenDeliveryStatus.RETRY_SCHEDULED,
                PushTokenDeliveryStatus.WAITING_AUTH -> family to PushTokenDeliveryRecord(
                    generationId = generationIdSource(),
                    status = PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
                    phase = PushTokenDeliveryPhase.NONE,
                    createdAtEpochMs = now,
                    deadlineAtEpochMs = epochMs,
                    completedAtEpochMs = now
                )
            }
        }.toMap()
        // With nothing invalidated, replaceGenerations is skipped by short-circuit. Otherwise a
        // false result throws before any telemetry or cancellation.
        check(invalidatedGenerations.isEmpty() || pushTokenDeliveryStorage.replaceGenerations(invalidatedGenerations)) {
            "Push-token logout invalidation was not persisted"
        }
        // Telemetry and scheduler failures must not break the logout flow.
        invalidatedGenerations.forEach { (family, record) ->
            val previous = previousRecords[family]
            if (previous != null) {
                try {
                    // This event links the new generation id to the one it replaces.
                    pushTokenOperationalTelemetry.emit(
                        PushTokenOperationalEvent.GenerationSuperseded(
                            generationId = record.generationId,
                            trigger = PushTokenOperationTrigger.LOGOUT,
                            occurredAtEpochMs = now,
                            serviceType = family,
                            previousGenerationId = previous.generationId
                        )
                    )
                } catch (e: Exception) {
                }
            }
            try {
                pushTokenOperationalTelemetry.emit(
                    PushTokenOperationalEvent.GenerationDroppedOnLogout(
                        generationId = record.generationId,
                        occurredAtEpochMs = now,
                        serviceType = family,
                        completedAtEpochMs = now
                    )
                )
            } catch (e: Exception) {
            }
            // Finalization reports the dropped status with the logout trigger, passes now for both
            // time arguments and null for the last.
            try {
                pushTokenOperationalTelemetry.emit(
                    PushTokenOperationalEvent.DeliveryFinalized(
                        record.generationId,
                        PushTokenOperationTrigger.LOGOUT,
                        now,
                        family,
                        PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
                        now,
                        null
                    )
                )
            } catch (e: Exception) {
            }
        }
        // Cancellation targets the previous generation id, because the scheduled work belongs to
        // the replaced record. A failure for one family does not stop the others.
        invalidatedGenerations.keys.forEach { family ->
            val previous = previousRecords[family]
            if (previous != null) {
                try {
                    pushTokenDeliveryScheduler.cancelGeneration(family, previous.generationId)
                } catch (e: Exception) {
                }
            }
        }
        // The result depends only on the earlier authorization flag, not on how many families were
        // invalidated.
        wasAuthorized
    }
}

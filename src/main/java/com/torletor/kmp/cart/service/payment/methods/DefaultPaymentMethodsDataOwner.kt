/*
 * Serves payment-method snapshots for one session epoch and runs every read through the
 * authority's identity callback while holding the shared lock. Each access first realigns the
 * stored identity. When the epoch changes or the identity is not ready, it clears the catalogs,
 * cancels pending catalog jobs and starts a staged reset that empties the backend fields one by
 * one before the read goes ahead. The changes flow merges backend and control updates, refreshes
 * this context on start and on each emission, and stops once closed is set. Rejections travel as
 * an exception and become a Rejected result at the snapshot boundary.
 */
package com.torletor.kmp.cart.service.payment.methods

import com.torletor.kmp.cart.domain.payment.PaymentDefault
import com.torletor.kmp.root.services.PaymentMethodsAuthority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

class DefaultPaymentMethodsDataOwner(
    private val authority: PaymentMethodsAuthority,
    private val backend: SharedPaymentMethodsBackend,
) : PaymentMethodsDataOwner {

    /**
     * Extending CancellationException lets a rejection reason be thrown out of the authority
     * callback; snapshot catches it and maps the reason to a Rejected result.
     */
    private class Rejection(val reason: PaymentMethodsRejection) : CancellationException("Payment methods: $reason")

    /**
     * Read under guard; once true, every access path throws a CLOSED rejection and the changes
     * flow stops passing values.
     */
    internal var closed = false

    internal var identity: PaymentMethodsIdentity? = null

    /**
     * Non-null while a staged reset is unfinished; completeReset drains it before any block runs.
     */
    private var reset: Reset? = null

    internal val guard = Any()

    /**
     * Overwritten by align on each identity change, so collectors of changes get an emission.
     */
    internal val control = MutableStateFlow(Control(identity = null, closed = false))

    private val revision = MutableStateFlow(0L)

    internal val catalogs = LinkedHashMap<Any, Any>()

    private val pendingCatalogs = LinkedHashSet<CatalogLoad>()

    /**
     * The onStart refresh aligns the identity and finishes any reset before the first Unit reaches
     * collectors; takeWhile checks closed under guard for every upstream value.
     */
    override val changes: Flow<Unit> =
        merge(backend.changes, control.map { Unit })
            .onStart {
                refreshSessionContext()
                emit(Unit)
            }
            .takeWhile { synchronized(guard) { !closed } }
            .onEach { refreshSessionContext() }

    private val revisionChanges: Flow<Unit> = revision.map { Unit }

    override fun currentIdentity(): PaymentMethodsIdentity {
        return authority.current()
    }

    /**
     * Yields Value only while open and when the authority's current epoch equals sessionEpoch; an
     * identity that is not ready gives an empty snapshot rather than backend data.
     */
    override fun snapshot(sessionEpoch: Long): PaymentMethodsReadResult {
        return try {
            val snapshot = withAuthority {
                if (closed) throw Rejection(PaymentMethodsRejection.CLOSED)
                val identity = authority.current()
                if (identity.sessionEpoch != sessionEpoch) throw Rejection(PaymentMethodsRejection.STALE_SESSION)
                if (!identity.ready) {
                    return@withAuthority PaymentMethodsOwnerSnapshot(
                        sessionEpoch = sessionEpoch,
                        bindings = emptyList(),
                        actions = emptyList(),
                        defaultPaymentType = null,
                        fullActions = emptyList(),
                        paymentTypeNames = emptyMap(),
                    )
                }
                // These backend values are read after completeReset, so right after an epoch
                // change they are the emptied defaults.
                PaymentMethodsOwnerSnapshot(
                    sessionEpoch = sessionEpoch,
                    bindings = backend.bindings.value,
                    actions = backend.actions.value,
                    defaultPaymentType = null,
                    fullActions = backend.actions.value,
                    paymentTypeNames = backend.names.value,
                    options = backend.catalog.value.options,
                    defaultReference = backend.default.value.source,
                    bindingGroups = backend.catalog.value.bindingGroups,
                    isYandexPayEnabled = backend.catalog.value.isYandexPayEnabled,
                    isSbpEnabled = backend.catalog.value.isSbpEnabled,
                )
            }
            PaymentMethodsReadResult.Value(snapshot)
        } catch (rejection: Rejection) {
            PaymentMethodsReadResult.Rejected(rejection.reason)
        }
    }

    /**
     * Runs alignment and any pending reset with an empty block; throws a Rejection when closed.
     */
    internal fun refreshSessionContext() {
        withAuthority { }
    }

    /**
     * The condition groups as (old present and epoch differs) or not ready. Example: stored epoch
     * 3, incoming epoch 4 starts a reset; the same epoch with ready true only updates control; a
     * first identity that is ready starts none.
     */
    private fun align(identity: PaymentMethodsIdentity) {
        if (this.identity == identity) return
        val old = this.identity
        this.identity = identity
        if (old != null && old.sessionEpoch != identity.sessionEpoch || !identity.ready) {
            reset = Reset()
            catalogs.clear()
            cancelPendingCatalogs()
        }
        control.value = Control(identity = identity, closed = false)
    }

    /**
     * Clears one field per pass and advances nextField before the write. Looping re-runs align, so
     * a fresh Reset created meanwhile is picked up. When nextField reaches FIELD_COUNT, reset
     * becomes null and the next pass returns.
     */
    private fun completeReset() {
        while (true) {
            if (closed) throw Rejection(PaymentMethodsRejection.CLOSED)
            align(authority.current())
            if (closed) throw Rejection(PaymentMethodsRejection.CLOSED)
            val current = reset ?: return
            val field = current.nextField
            if (field == Reset.FIELD_COUNT) {
                reset = null
                continue
            }
            current.nextField = field + 1
            try {
                when (field) {
                    Reset.NAMES -> backend.names.value = emptyMap()
                    Reset.BINDINGS -> backend.bindings.value = emptyList()
                    Reset.ACTIONS -> backend.actions.value = emptyList()
                    Reset.DEFAULT -> backend.default.value = PaymentDefault(source = null, activity = null)
                    Reset.SELECTION -> backend.actions.value = emptyList()
                    Reset.CATALOG -> backend.catalog.value = SharedPaymentMethodsBackend.Catalog(
                        options = emptyList(),
                        bindingGroups = emptyList(),
                        isYandexPayEnabled = true,
                        isSbpEnabled = true,
                    )
                }
            } catch (e: Throwable) {
                // Roll the step back so the failed field is retried on the next pass.
                if (reset === current && current.nextField == field + 1) current.nextField = field
                throw e
            }
        }
    }

    /**
     * The set is copied and emptied before any job is cancelled, so it is already empty while the
     * cancels run.
     */
    internal fun cancelPendingCatalogs() {
        val jobs = pendingCatalogs.toList()
        pendingCatalogs.clear()
        jobs.forEach { it.job.cancel() }
    }

    /**
     * Closed is checked before calling out and again inside the callback, since it can change in
     * between. A Rejection from align or completeReset leaves identityAccess directly, while the
     * block's own outcome is captured by runCatching and rethrown after the callback returns the
     * identity.
     */
    private fun <T> withAuthority(block: () -> T): T {
        synchronized(guard) {
            if (closed) throw Rejection(PaymentMethodsRejection.CLOSED)
        }
        var result: Result<T>? = null
        authority.passport.identityAccess { identity ->
            synchronized(guard) {
                if (closed) throw Rejection(PaymentMethodsRejection.CLOSED)
                align(PaymentMethodsIdentity(identity.credentialsEpoch, identity.ready))
                completeReset()
                result = runCatching(block)
            }
            identity
        }
        // If the authority never invoked the callback, result stays null and this raises an error.
        val outcome = result ?: error("Authority не вызвал callback")
        return outcome.getOrThrow()
    }

    private class CatalogLoad(val job: Job)

    internal data class Control(
        val identity: PaymentMethodsIdentity?,
        val closed: Boolean,
    )

    /**
     * The constants give the order of the staged reset; FIELD_COUNT marks that every field has
     * been cleared.
     */
    private class Reset {
        var nextField: Int = NAMES

        companion object {
            const val NAMES = 0
            const val BINDINGS = 1
            const val ACTIONS = 2
            const val DEFAULT = 3
            const val SELECTION = 4
            const val CATALOG = 5
            const val FIELD_COUNT = 6
        }
    }
}

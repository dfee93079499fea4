/*
 * Holds the selected brand in a nullable snapshot that bind must fill before any getter,
 * subscription or change works. A brand change runs in the module's own supervisor scope under a
 * mutex, so changes run one at a time. During a change the selection becomes Pending and every
 * registered change listener prepares. The snapshot then switches to the new id and profile, and
 * each prepared handle is completed in reverse order with the outcome. On success the selection
 * returns to Ready and the new id is sent to every open state subscription, while close cancels
 * the scope and drops all listeners and subscriptions.
 */
package com.torletor.kmp.brand

import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.kmp.BrandChange
import com.torletor.kmp.brand.api.kmp.BrandChangeListener
import com.torletor.kmp.brand.api.kmp.BrandChangeResult
import com.torletor.kmp.brand.api.kmp.BrandFeature
import com.torletor.kmp.brand.api.kmp.BrandProfile
import com.torletor.kmp.brand.api.kmp.BrandSubscription
import com.torletor.kmp.brand.api.kmp.PreparedBrandChange
import com.torletor.kmp.brand.api.platform.BrandCapabilities
import com.torletor.kmp.brand.api.platform.BrandConfiguration
import com.torletor.kmp.brand.api.platform.BrandPort
import com.torletor.platform.application.type.ApplicationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

public class BrandModule(
    public val configuration: BrandConfiguration,
    scope: CoroutineScope,
) : Brand, BrandPort {

    /**
     * Ready means no change is in flight; Pending keeps the change being applied, so repeating the
     * same target reuses that BrandChange object.
     */
    private sealed interface SelectionState {
        val currentId: String

        data class Ready(
            override val currentId: String,
        ) : SelectionState

        data class Pending(
            override val currentId: String,
            val change: BrandChange,
        ) : SelectionState
    }

    private data class Snapshot(
        public val configuration: BrandConfiguration,
        val capabilities: BrandCapabilities,
        val selection: SelectionState,
        val profile: BrandProfile,
    )

    public class ChangeSubscription internal constructor(
        public val listener: BrandChangeListener,
        private val onClose: (ChangeSubscription) -> Unit,
    ) {
        public fun close() {
            onClose(this)
        }
    }

    public class Subscription internal constructor(
        private val onClose: (Subscription) -> Unit,
    ) : BrandSubscription {
        /**
         * Unlimited capacity means trySend never drops an id for lack of space, so a slow reader
         * never holds up a change.
         */
        internal val channel = Channel<String>(Channel.UNLIMITED)

        public override suspend fun next(): String? {
            // Returns null once close has cancelled the channel, which ends a reader's loop.
            return channel.receiveCatching().getOrNull()
        }

        public override fun close() {
            onClose(this)
            channel.cancel()
        }
    }

    private val snapshot = MutableStateFlow<Snapshot?>(null)
    private val subscriptions = MutableStateFlow<List<Subscription>>(emptyList())
    private val listeners = MutableStateFlow<List<ChangeSubscription>>(emptyList())
    private val mutex = Mutex()
    /**
     * As a child of the caller's job, cancelling the outer scope also stops changes; the
     * supervisor keeps one failed change from cancelling later ones.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    private val scope = CoroutineScope(scope.coroutineContext + job)

    override val hostBrandId: String
        get() = current().configuration.hostBrandId

    override val currentBrand: String
        get() = current().selection.currentId

    override fun isAvailable(feature: BrandFeature): Boolean {
        val snapshot = current()
        return snapshot.capabilities.featureResolver.resolve(
            brandId = snapshot.selection.currentId,
            feature = feature,
        )
    }

    override fun states(): Subscription {
        // Called only for its check, so states() throws before bind like the getters do.
        current()
        val subscription = Subscription { closed ->
            subscriptions.update { it - closed }
        }
        subscriptions.update { it + subscription }
        // If close ran while this subscription was being added, it closes itself so next() returns
        // null at once.
        if (!job.isActive) subscription.close()
        return subscription
    }

    override val currentProfile: BrandProfile
        get() = current().profile

    override fun bind(capabilities: BrandCapabilities) {
        // The compareAndSet below still rejects a concurrent bind that slips in after this check.
        check(snapshot.value == null) { "Brand уже подключён" }
        val configuration = configuration
        val next = Snapshot(
            configuration = configuration,
            capabilities = capabilities,
            selection = SelectionState.Ready(configuration.hostBrandId),
            profile = configuration.hostBrandId.toProfile(),
        )
        check(snapshot.compareAndSet(null, next)) { "Brand уже подключён" }
    }

    override fun subscribe(
        listener: BrandChangeListener,
    ): ChangeSubscription {
        check(job.isActive) { "Brand закрыт" }
        val subscription = ChangeSubscription(listener) { closed ->
            listeners.update { it - closed }
        }
        listeners.update { it + subscription }
        if (!job.isActive) subscription.close()
        return subscription
    }

    override suspend fun change(brandId: String) {
        // Running in the module's scope lets close() cancel an in-flight change; await rethrows
        // its failure to the caller.
        scope.async {
            mutex.withLock { changeSelectedBrand(brandId) }
        }.await()
    }

    private suspend fun changeSelectedBrand(brandId: String) {
        val current = current()
        val selection = current.selection
        // Ids outside bakedBrandIds are ignored, and a change to the id that is already Ready does
        // nothing.
        if (brandId !in current.configuration.bakedBrandIds) return
        if (brandId == selection.currentId && selection is SelectionState.Ready) return

        // Example: a change from A to B whose prepare failed leaves Pending(A, change A to B);
        // change(B) reuses that change, while change(C) builds a new change from A to C.
        val pendingChange = (selection as? SelectionState.Pending)
            ?.change
            ?.takeIf { it.nextBrandId == brandId }
            ?: BrandChange(
                previousBrandId = selection.currentId,
                nextBrandId = brandId,
            )
        val listeners = listeners.value
        val prepared = mutableListOf<PreparedBrandChange>()
        // Starts true when an earlier attempt already switched currentId to brandId but then
        // failed, so the switch is not repeated and listeners are told it is committed.
        var commit = brandId == selection.currentId
        var failure: Throwable? = null

        // Readers see the old id with a change in flight before any listener runs.
        snapshot.value = current.copy(
            selection = SelectionState.Pending(
                currentId = selection.currentId,
                change = pendingChange,
            ),
        )
        try {
            listeners.forEach { subscription ->
                kotlin.coroutines.coroutineContext.ensureActive()
                prepared.add(subscription.listener.prepare())
            }
            kotlin.coroutines.coroutineContext.ensureActive()
            // The switch happens only after every listener prepared; a failing prepare leaves
            // currentId on the old id and commit false.
            if (!commit) {
                snapshot.value = current.copy(
                    selection = SelectionState.Pending(
                        currentId = brandId,
                        change = pendingChange,
                    ),
                    profile = brandId.toProfile(),
                )
                commit = true
            }
        } catch (throwable: Throwable) {
            failure = throwable
        }

        // NonCancellable makes sure every prepared handle is completed even when the change was
        // cancelled, in the reverse of the prepare order.
        withContext(NonCancellable) {
            prepared.asReversed().forEach { listener ->
                try {
                    // Example: if the second of three prepares throws, only the first handle
                    // exists and gets committed=false, succeeded=false; if a complete throws,
                    // handles completed after it see succeeded=false.
                    listener.complete(
                        BrandChangeResult(
                            committed = commit,
                            succeeded = commit && failure == null,
                        ),
                    )
                } catch (throwable: Throwable) {
                    // The first failure is kept and later ones are attached as suppressed; the
                    // same instance is skipped because addSuppressed rejects self-suppression.
                    val previous = failure
                    if (previous == null) {
                        failure = throwable
                    } else if (previous !== throwable) {
                        previous.addSuppressed(throwable)
                    }
                }
            }
        }
        // On failure the selection stays Pending and no state subscriber is notified.
        failure?.let { throw it }

        // Re-reads the switched snapshot, so it keeps the new profile and only the selection
        // becomes Ready.
        snapshot.value = current().copy(
            selection = SelectionState.Ready(brandId),
        )
        subscriptions.value.forEach { it.channel.trySend(brandId) }
    }

    public suspend fun close() {
        // Joining first means no change is still running when listeners and subscriptions are
        // dropped.
        job.cancelAndJoin()
        listeners.value = emptyList()
        // The list is taken and emptied in one step; each close then removes itself from the empty
        // list and cancels its channel.
        subscriptions.getAndUpdate { emptyList() }.forEach(Subscription::close)
    }

    private fun current(): Snapshot {
        return checkNotNull(snapshot.value) { "Brand не подключён" }
    }

    private fun String.toProfile(): BrandProfile {
        // The brand id must be the exact name of an ApplicationType constant; any other string
        // makes valueOf throw IllegalArgumentException, from bind or from a change.
        return when (ApplicationType.valueOf(this)) {
            ApplicationType.LENTA,
            ApplicationType.RETAIL,
            ApplicationType.RETAIL_REVIZOR,
            ApplicationType.UTKONOS,
            -> BrandProfile(faqPageId = 1)

            ApplicationType.MONETKA,
            ApplicationType.OBI,
            -> BrandProfile(faqPageId = 5188)

            ApplicationType.REMI,
            ApplicationType.ULYBKA_RADUGI,
            -> BrandProfile(faqPageId = 201)
        }
    }
}

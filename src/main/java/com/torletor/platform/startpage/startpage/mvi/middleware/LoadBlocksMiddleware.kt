/*
 * Turns start-page effects, screen lifecycle changes and the auth and selected-address streams
 * into batches of loading effects. Each source becomes a Trigger. The merged triggers run one at a
 * time under a mutex: INIT and RELOAD go to emitInitializeEffects, and every other trigger emits
 * the list built by getResumedEffects. Mutable fields hold the latest auth state and address id,
 * plus a snapshot taken on stop or reload that the auth handler compares against. ClearBlock
 * effects only reset processingBlock and send nothing downstream.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import android.content.Context
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("LongParameterList", "UnusedPrivateMember")
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class LoadBlocksMiddleware(
    internal val authStatusDataSource: AuthStatusDataSource,
    internal val addressesService: AddressesService,
    internal val passportRequestGate: PassportRequestGate?,
    internal val applicationContext: Context,
    internal val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    /**
     * Latest id from the address flow; it is only copied into preStopAddressId on stop and on
     * reload.
     */
    internal var currentAddressId: Long? = null
    /**
     * Latest value from isAuthorizedFlow, null until that flow first emits.
     */
    internal var currentAuthState: Boolean? = null
    /**
     * Snapshots taken on STOPPED and on Reload; handleAuthChanges compares the current auth state
     * against preStopAuthState.
     */
    internal var preStopAddressId: Long? = null
    internal var preStopAuthState: Boolean? = null
    /**
     * Set on STOPPED and cleared by the next RESUMED, so only a resume that follows a stop yields
     * RESUME; the first RESUMED after creation yields nothing.
     */
    internal var wasStopped: Boolean = false

    /**
     * flatMapMerge collects trigger flows concurrently, so this lock keeps two batches of effects
     * from interleaving.
     */
    internal val mutex = Mutex()
    /**
     * True while a batch is being emitted; a ClearBlock effect also resets it to false.
     */
    internal val processingBlock = AtomicBoolean(false)
    /**
     * Starts as NOT_CREATED, so auth emissions before the first RESUMED never produce AUTH.
     */
    internal var lastLifecycleState: LifecycleState = LifecycleState.NOT_CREATED

    override fun invoke(
        effects: Flow<StartPageEffect>,
        startPageState: Flow<StartPageState>,
    ): Flow<StartPageEffect> {
        // ClearBlock events join the merge only for this side effect; they are not Triggers, so
        // the branch below maps them to an empty flow.
        val clearBlockFlow = effects.filterIsInstance<StartPageEffect.ClearBlock>()
            .onEach { processingBlock.set(false) }

        return merge(
            merge(
                handleInitialize(effects),
                handleReload(effects),
                handleLifecycleChanges(effects, startPageState),
                handleAuthChanges(),
                handleAddressChanges(),
            ),
            clearBlockFlow,
        ).flatMapMerge { event ->
            if (event is Trigger) {
                flow {
                    // A trigger that arrives while another batch holds the lock suspends here and
                    // runs after it, in lock order.
                    mutex.withLock {
                        processingBlock.set(true)
                        try {
                            // Auth state is read when the trigger runs, not when it fired. Past INIT and
                            // RELOAD, a null state, before any auth emission, gets the unauthorized list.
                            when (event) {
                                Trigger.INIT, Trigger.RELOAD -> emitInitializeEffects(this@LoadBlocksMiddleware)
                                else -> emitAll(getResumedEffects(currentAuthState == true).asFlow())
                            }
                        } finally {
                            // In finally, so the flag is cleared even when emission fails or the
                            // collector is cancelled.
                            processingBlock.set(false)
                        }
                    }
                }
            } else {
                emptyFlow()
            }
        }
    }

    /**
     * Only the first Initialize counts; later Initialize effects are ignored, and repeated loads
     * go through Reload.
     */
    private fun handleInitialize(effects: Flow<StartPageEffect>): Flow<Trigger> =
        effects.filterIsInstance<StartPageEffect.Initialize>()
            .take(1)
            .map { Trigger.INIT }

    private fun handleReload(effects: Flow<StartPageEffect>): Flow<Trigger> =
        effects.filterIsInstance<StartPageEffect.Reload>()
            .onEach {
                // Snapshotting before RELOAD makes a later auth emission compare against the state
                // at reload time, so the reload is not followed by a redundant AUTH.
                preStopAddressId = currentAddressId
                preStopAuthState = currentAuthState
            }
            .map { Trigger.RELOAD }

    /**
     * distinctUntilChanged drops repeats, so STOPPED, STOPPED, RESUMED yields one RESUME.
     */
    private fun handleLifecycleChanges(
        effects: Flow<StartPageEffect>,
        startPageState: Flow<StartPageState>,
    ): Flow<Trigger> =
        effects.filterIsInstance<StartPageEffect.LifecycleChanged>()
            .map { it.lifecycleState }
            .distinctUntilChanged()
            .flatMapLatest { state ->
                val result: Flow<Trigger> = when (state) {
                    LifecycleState.STOPPED -> {
                        wasStopped = true
                        preStopAddressId = currentAddressId
                        preStopAuthState = currentAuthState
                        emptyFlow()
                    }

                    LifecycleState.RESUMED -> {
                        if (wasStopped) {
                            wasStopped = false
                            flowOf(Trigger.RESUME)
                        } else {
                            emptyFlow()
                        }
                    }

                    else -> emptyFlow()
                }
                // Recorded for every distinct state, so any state other than RESUMED makes
                // handleAuthChanges emit nothing.
                lastLifecycleState = state
                result
            }

    private fun handleAuthChanges(): Flow<Trigger> =
        authStatusDataSource.isAuthorizedFlow
            .onEach { isAuthorized -> currentAuthState = isAuthorized }
            .flatMapLatest {
                // Reload only when the screen is visible and the auth state differs from the one seen before stopping
                if (lastLifecycleState == LifecycleState.RESUMED && currentAuthState != preStopAuthState) {
                    // Example: snapshot false, user logs in while resumed, current true differs,
                    // so AUTH fires and the snapshot becomes true; a second true emission then
                    // matches and fires nothing.
                    preStopAuthState = currentAuthState
                    flowOf(Trigger.AUTH)
                } else {
                    emptyFlow()
                }
            }

    /**
     * Tracks the selected address id only. Comparing by id skips new address objects that keep the
     * same id. Mapping to an empty flow means address changes never start a load themselves.
     */
    private fun handleAddressChanges(): Flow<Trigger> =
        addressesService.cachedSelectedReceivingAddressFlow
            .distinctUntilChanged { old: UserAddress?, new: UserAddress? -> old?.id == new?.id }
            .onEach { address -> currentAddressId = address?.id }
            .flatMapLatest { emptyFlow<Trigger>() }

    /**
     * Authorized users get 8 effects when both conditions below are false and 10 when both are
     * true. Unauthorized users get 2.
     */
    internal fun getResumedEffects(isAuthorized: Boolean): List<StartPageEffect> =
        if (isAuthorized) {
            buildList<StartPageEffect> {
                add(StartPageEffect.ReceiveMethodsInfo.Get)
                add(StartPageEffect.BonusCard.Cached.Get)
                // Added only when the brand's loyalty config enables remote loyalty data in the
                // profile.
                StartPageEffect.BonusCard.LoyaltyInfo.GetInfo
                    .takeIf { brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile }
                    ?.let { add(it) }
                add(StartPageEffect.OrdersStatistic.Get)
                add(StartPageEffect.RecentOrdersStatuses.Get)
                // Requires both the redesigned order-status widget experiment and the new CMS
                // widgets toggle.
                StartPageEffect.CmsPlacesReloadOnScreenResume
                    .takeIf {
                        togglesRepository.expStatusOnLanding().isRedesignOrderStatusWidget &&
                            togglesRepository.expStartPageNewWidgetsCms()
                    }
                    ?.let { add(it) }
                add(StartPageEffect.NavigationButtons.GetInfo)
                add(StartPageEffect.UnreadMessagesCount.Get)
                add(StartPageEffect.Goal.Get)
            }
        } else {
            // Unauthorized users only reload receive methods and navigation buttons.
            listOf(
                StartPageEffect.ReceiveMethodsInfo.Get,
                StartPageEffect.NavigationButtons.GetInfo,
            )
        }
}

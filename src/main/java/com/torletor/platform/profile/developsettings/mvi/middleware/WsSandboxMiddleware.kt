/*
 * Connects the develop settings screen's websocket sandbox to a RealTimeClient in both directions.
 * invoke splits the incoming effect stream by type. Fetch and attach effects register
 * clientListener and report the client's current state. Connect, disconnect and clear effects call
 * the client and emit nothing directly. Subscribe and unsubscribe effects call the client and map
 * the outcome to one effect each. Client and subscription callbacks run outside the flow and push
 * their effects into internalEffects, which invoke merges with the per-type streams.
 * listenerAttached and channelName are mutable state shared by the callbacks and these streams.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect.WsSandbox
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState.WsConnectionStatus
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState.WsSubscriptionStatus
import com.torletor.platform.user.android.currentTime
import com.torletor.platform.websocket.api.RealTimeClient
import com.torletor.platform.websocket.api.RealTimeClientEvent
import com.torletor.platform.websocket.api.RealTimeClientListener
import com.torletor.platform.websocket.api.RealTimeSubscriptionEvent
import com.torletor.platform.websocket.api.RealTimeSubscriptionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Middleware that bridges the websocket sandbox effects of the develop settings screen with the [RealTimeClient].
 *
 * It reacts to websocket sandbox specific effects and forwards them to the underlying real time client
 * instance. In addition, it listens to real time client events and transforms them back into
 * [DevelopSettingsEffect]s.
 */
internal class WsSandboxMiddleware(
    private val realTimeClient: RealTimeClient,
) : (Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect> {

    // Buffered shared flow for sending effects that were produced in side effects or listeners
    private val internalEffects = MutableSharedFlow<DevelopSettingsEffect>(extraBufferCapacity = 32)

    /**
     * Keeps clientListener from being registered twice. The fetch and attach streams set it, and
     * the clear stream resets it even if removal threw, so a later fetch or attach registers the
     * listener again.
     */
    private var listenerAttached = false
    /**
     * Holds the channel from the last client Subscribed event and is cleared on Disconnected and
     * on clear. When it is blank, the clear stream skips hardUnsubscribe. It is also the channel
     * used by unsubscribe and reported in subscription and status effects.
     */
    private var channelName: String = ""

    /**
     * Passed to realTimeClient.subscribe. It turns each subscription event into at most one
     * effect: Subscribed, Unsubscribed and Error map to SUBSCRIBED, UNSUBSCRIBED and FAILED,
     * Publication becomes a formatted Publish, and other events are ignored.
     */
    private val subscriptionListener = object : RealTimeSubscriptionListener {
        override fun onEvent(event: RealTimeSubscriptionEvent) {
            val timestamp = currentTime()
            // tryEmit never suspends, so callbacks do not block. With no collector of the merged
            // flow the value is dropped, and once 32 values are buffered behind a slow collector
            // it returns false and the effect is lost.
            when (event) {
                is RealTimeSubscriptionEvent.Subscribed -> internalEffects.tryEmit(
                    WsSandbox.SubscriptionStatusChanged(WsSubscriptionStatus.SUBSCRIBED, timestamp),
                )
                is RealTimeSubscriptionEvent.Unsubscribed -> internalEffects.tryEmit(
                    WsSandbox.SubscriptionStatusChanged(WsSubscriptionStatus.UNSUBSCRIBED, timestamp),
                )
                is RealTimeSubscriptionEvent.Error -> internalEffects.tryEmit(
                    WsSandbox.SubscriptionStatusChanged(WsSubscriptionStatus.FAILED, timestamp),
                )
                is RealTimeSubscriptionEvent.Publication -> internalEffects.tryEmit(
                    WsSandbox.Publish("data: ${event.data.decodeToString()} offset: ${event.offset} tags: ${event.tags}", timestamp),
                )
                else -> Unit
            }
        }
    }

    /**
     * Each event may first yield a data effect. Every event except Publication then also yields a
     * ConnectionStatusChanged from the second when.
     */
    private val clientListener = object : RealTimeClientListener {
        override fun onEvent(event: RealTimeClientEvent) {
            val timestamp = currentTime()
            // channelName is updated here, before the status effect is built. Subscribed to "news"
            // emits SubscriptionAdded("news") and then ConnectionStatusChanged("news",
            // SUBSCRIBED), while Disconnected clears the name first, so its status effect carries
            // "".
            when (event) {
                is RealTimeClientEvent.Connecting -> Unit // Do nothing, handled below
                is RealTimeClientEvent.Connected -> Unit // Do nothing, handled below
                is RealTimeClientEvent.Disconnected -> channelName = ""
                is RealTimeClientEvent.Error -> Unit // Do nothing, handled below
                is RealTimeClientEvent.Subscribed -> {
                    // A null channel is stored as "", which the clear stream treats as no channel.
                    channelName = event.channel.orEmpty()
                    internalEffects.tryEmit(WsSandbox.SubscriptionAdded(event.channel.orEmpty(), timestamp))
                }
                is RealTimeClientEvent.Publication -> {
                    // Uses the same message format as the subscription listener. For example, the
                    // bytes of "hi" at offset 5 give "data: hi offset: 5 tags: " followed by the
                    // tags' string form.
                    val data = event.data.decodeToString()
                    val offset = event.offset
                    val tags = event.tags
                    val message = "data: $data offset: $offset tags: $tags"
                    internalEffects.tryEmit(WsSandbox.Publish(message, timestamp))
                }
            }
            // Publication maps to null, so it adds no status effect.
            val connectionStatus = when (event) {
                is RealTimeClientEvent.Connecting -> WsConnectionStatus.CONNECTING
                is RealTimeClientEvent.Connected -> WsConnectionStatus.CONNECTED
                is RealTimeClientEvent.Disconnected -> WsConnectionStatus.DISCONNECTED
                is RealTimeClientEvent.Error -> WsConnectionStatus.FAILED
                is RealTimeClientEvent.Subscribed -> WsConnectionStatus.SUBSCRIBED
                is RealTimeClientEvent.Publication -> null
            }
            if (connectionStatus != null) {
                internalEffects.tryEmit(WsSandbox.ConnectionStatusChanged(channelName, connectionStatus, timestamp))
            }
        }
    }

    /**
     * Each effect type gets its own filtered stream. A new effect cancels only the still-running
     * work for the previous effect of the same type, not work for other types.
     */
    override fun invoke(effects: Flow<DevelopSettingsEffect>, states: Flow<DevelopSettingsState>): Flow<DevelopSettingsEffect> {

        // Attach a listener to the real time client if not already attached
        // and emit the current connection status.
        val onFetchSettings = effects.filterIsInstance<DevelopSettingsEffect.FetchSettings>()
            .mapLatest {
                // Either FetchSettings or AttachListeners alone sets up the client listener. The
                // emitted status is read from the client's current state, not from a listener
                // event.
                if (!listenerAttached) {
                    realTimeClient.addListener(clientListener)
                    listenerAttached = true
                }
                currentStatusEffect()
            }

        // Attach a listener to the real time client if not already attached
        // and emit the current connection status.
        val onAttachListeners = effects.filterIsInstance<WsSandbox.AttachListeners>()
            .mapLatest {
                if (!listenerAttached) {
                    realTimeClient.addListener(clientListener)
                    listenerAttached = true
                }
                currentStatusEffect()
            }

        // Clean up and remove any listeners and subscriptions from the real time client, then disconnect
        val onClearedWebSocketClient = effects.filterIsInstance<WsSandbox.ClearedWebSocketClient>()
            .flatMapLatest {
                // Each client call is wrapped in runCatching, so one failure does not stop the
                // rest of the cleanup. The fields are reset whatever the outcome.
                if (listenerAttached) {
                    runCatching { realTimeClient.removeListener(clientListener) }
                    listenerAttached = false
                }
                if (channelName.isNotBlank()) {
                    runCatching { realTimeClient.hardUnsubscribe(channelName) }
                    channelName = ""
                }
                // disconnect runs even when no listener or channel was present.
                runCatching { realTimeClient.disconnect() }
                emptyFlow<DevelopSettingsEffect>()
            }

        // Connect to the real time client's websocket
        val onConnect = effects.filterIsInstance<DevelopSettingsEffect.WsSandbox.Connect>()
            .flatMapLatest {
                // A failure is reported through internalEffects as FAILED, with the other
                // ConnectionStatusChanged fields at their defaults. On success this branch emits
                // nothing, and later statuses arrive only through clientListener, if it is
                // attached.
                runCatching { realTimeClient.connect() }
                    .onFailure {
                        internalEffects.tryEmit(
                            DevelopSettingsEffect.WsSandbox.ConnectionStatusChanged(
                                status = WsConnectionStatus.FAILED,
                                timestamp = currentTime(),
                            )
                        )
                    }
                emptyFlow<DevelopSettingsEffect>()
            }

        // Disconnect from the real time client's websocket
        val onDisconnect = effects.filterIsInstance<WsSandbox.Disconnect>()
            .flatMapLatest {
                // Uses the same failure reporting as connect. On success, any DISCONNECTED status
                // comes only from clientListener.
                runCatching { realTimeClient.disconnect() }
                    .onFailure {
                        internalEffects.tryEmit(
                            DevelopSettingsEffect.WsSandbox.ConnectionStatusChanged(
                                status = WsConnectionStatus.FAILED,
                                timestamp = currentTime(),
                            )
                        )
                    }
                emptyFlow<DevelopSettingsEffect>()
            }

        // Subscribe to a channel
        val onSubscribeChannel = effects.filterIsInstance<WsSandbox.SubscribeChannel>()
            .mapLatest {
                // subscribe takes only the listener, not a channel. The SubscriptionAdded effect
                // therefore names channelName as last stored by clientListener, which may still be
                // empty here.
                runCatching {
                    realTimeClient.subscribe(subscriptionListener)
                    WsSandbox.SubscriptionAdded(channel = channelName, currentTime())
                }
                    .getOrElse {
                        // Any exception becomes a SubscriptionStatusChanged carrying only a
                        // timestamp, with its other fields at their declared defaults.
                        WsSandbox.SubscriptionStatusChanged(timestamp = currentTime())
                    }
            }

        // Unsubscribe from a channel
        val onUnsubscribe = effects.filterIsInstance<DevelopSettingsEffect.WsSandbox.UnsubscribeChannel>()
            .mapLatest {
                runCatching {
                    // Unsubscribes from channelName as currently stored. The name is not cleared
                    // here, only on Disconnected or on clear.
                    realTimeClient.hardUnsubscribe(channelName)
                    WsSandbox.SubscriptionRemoved(channel = channelName, currentTime())
                }
                    .getOrElse {
                        WsSandbox.SubscriptionStatusChanged(timestamp = currentTime())
                    }
            }
        // internalEffects has no replay, so listener effects are delivered only while the merged
        // flow is being collected.
        return merge(
            internalEffects,
            onFetchSettings,
            onAttachListeners,
            onClearedWebSocketClient,
            onConnect,
            onDisconnect,
            onSubscribeChannel,
            onUnsubscribe,
        )
    }

    // Maps the client's state, by its position in the state enum, to the sandbox connection status
    private fun currentStatusEffect(): WsSandbox.ConnectionStatusChanged {
        // Ordinals 0 and 3 both give DISCONNECTED, 1 gives CONNECTING and 2 gives CONNECTED. Any
        // other ordinal throws, which fails the fetch or attach stream that called this.
        // Reordering the client's state enum changes the mapping without any compile error.
        val status = when (realTimeClient.getState().ordinal) {
            0 -> WsConnectionStatus.DISCONNECTED
            1 -> WsConnectionStatus.CONNECTING
            2 -> WsConnectionStatus.CONNECTED
            3 -> WsConnectionStatus.DISCONNECTED
            else -> throw NoWhenBranchMatchedException()
        }
        return DevelopSettingsEffect.WsSandbox.ConnectionStatusChanged(status = status, timestamp = currentTime())
    }
}

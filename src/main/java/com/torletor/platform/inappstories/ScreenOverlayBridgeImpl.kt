/*
 * Tracks overlays per screen and gates when each overlay may show. update stores an overlay, makes
 * sure it has a gate, and republishes that screen's overlay list, while clear drops a screen's
 * overlays and resets their gates. Each gate is a Boolean StateFlow that awaitAllowed suspends on:
 * it opens at once on screens without a coordinator, and otherwise only after allow or
 * unregisterCoordinator.
 */
package com.torletor.platform.inappstories

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

import com.torletor.platform.overlay.orchestrator.OverlayGateSnapshot

class ScreenOverlayBridgeImpl : ScreenOverlayBridge {
    private val overlays = ConcurrentHashMap<ScreenOverlayKey, ScreenOverlay>()
    /**
     * One list flow per screen, shared by observe, update and clear, so a collector that starts
     * before the first update still receives later lists.
     */
    private val overlayFlows = ConcurrentHashMap<String, MutableStateFlow<List<ScreenOverlay>>>()
    private val allowedFlows = ConcurrentHashMap<ScreenOverlayKey, MutableStateFlow<Boolean>>()
    private val coordinatedScreens = ConcurrentHashMap.newKeySet<String>()

    override fun observe(screenKey: String): Flow<List<ScreenOverlay>> {
        return overlayFlows.getOrPut(screenKey) {
            MutableStateFlow(currentOverlays(screenKey))
        }
    }

    override fun update(
        key: ScreenOverlayKey,
        snapshot: OverlayGateSnapshot,
    ) {
        overlays[key] = ScreenOverlay(key = key, gate = snapshot)
        allowedFlow(key)
        val overlayFlow = overlayFlows.getOrPut(key.screenKey) {
            MutableStateFlow(emptyList())
        }
        overlayFlow.value = currentOverlays(key.screenKey)
    }

    override fun clear(screenKey: String) {
        // filter copies the matching keys into a new list first, so removing entries from the map
        // does not disturb the loop.
        overlays.keys
            .filter { it.screenKey == screenKey }
            .forEach { key ->
                overlays.remove(key)
                // Resets the gate in place so a suspended awaitAllowed still sees a later allow.
                allowedFlows[key]?.value = key.screenKey !in coordinatedScreens
            }
        val overlayFlow = overlayFlows.getOrPut(screenKey) {
            MutableStateFlow(emptyList())
        }
        overlayFlow.value = currentOverlays(screenKey)
    }

    override fun registerCoordinator(screenKey: String) {
        coordinatedScreens.add(screenKey)
        // Closes gates that already exist for this screen, even ones already allowed; gates
        // created afterwards start closed through allowedFlow.
        allowedFlows.forEach { (key, flow) ->
            if (key.screenKey == screenKey) {
                flow.value = false
            }
        }
    }

    override fun unregisterCoordinator(screenKey: String) {
        coordinatedScreens.remove(screenKey)
        allowedFlows.forEach { (key, flow) ->
            if (key.screenKey == screenKey) {
                flow.value = true
            }
        }
    }

    override fun allow(key: ScreenOverlayKey) {
        allowedFlow(key).value = true
    }

    override suspend fun awaitAllowed(key: ScreenOverlayKey) {
        // Returns at once if the gate is already true; otherwise suspends until a later write sets
        // it to true.
        allowedFlow(key).first { it }
    }

    /**
     * Sorted by ownerId so the order does not depend on map iteration; owners "a" and "b" always
     * come out as a, then b.
     */
    private fun currentOverlays(screenKey: String): List<ScreenOverlay> {
        return overlays.values
            .filter { it.key.screenKey == screenKey }
            .sortedBy { it.key.ownerId }
    }

    // Overlays on screens without a coordinator are allowed right away.
    private fun allowedFlow(key: ScreenOverlayKey): MutableStateFlow<Boolean> {
        return allowedFlows.getOrPut(key) {
            MutableStateFlow(false).also { flow ->
                if (key.screenKey !in coordinatedScreens) {
                    flow.value = true
                }
            }
        }
    }
}

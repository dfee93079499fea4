/*
 * Queue state: ids already shown, plus deeplink-suppression and earlier screen-visibility flags.
 */
package com.torletor.platform.overlay.orchestrator

data class OverlayQueueState(val shownIds: Set<String>, val suppressedByDeeplink: Boolean, val wasScreenVisible: Boolean)

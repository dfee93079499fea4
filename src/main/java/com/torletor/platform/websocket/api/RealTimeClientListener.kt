/*
 * Callback for client-level events, added and removed through RealTimeClient.
 */
package com.torletor.platform.websocket.api

interface RealTimeClientListener {
    fun onEvent(event: RealTimeClientEvent)
}

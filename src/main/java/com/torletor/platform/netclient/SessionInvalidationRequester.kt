/*
 * Asks for session invalidation after legacy Jrpc or Rest calls, with an optional epoch.
 */
package com.torletor.platform.netclient

interface SessionInvalidationRequester {
    fun requestLegacyJrpcInvalidSession(epoch: RequestSessionEpoch?)

    fun requestLegacyRestInvalidSession(epoch: RequestSessionEpoch?)
}

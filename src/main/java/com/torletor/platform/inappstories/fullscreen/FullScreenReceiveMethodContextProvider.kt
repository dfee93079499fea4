/*
 * Suspending source of the receive-method context, which may be null.
 */
package com.torletor.platform.inappstories.fullscreen

public interface FullScreenReceiveMethodContextProvider {
    public suspend fun get(): FullScreenReceiveMethodContext?
}

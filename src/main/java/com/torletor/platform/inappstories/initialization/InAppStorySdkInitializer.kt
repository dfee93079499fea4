/*
 * Contract for setting up the stories SDK and waiting until it reports initialized.
 */
package com.torletor.platform.inappstories.initialization

interface InAppStorySdkInitializer {

    suspend fun ensureInitialized(params: InAppStoryInitializationParams)

    suspend fun awaitReady(timeoutMillis: Long): Boolean
}

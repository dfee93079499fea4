package com.vk.push.core.filedatastore.flow

import com.vk.push.core.filedatastore.FileDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Extension function to create a FlowableFileDataStore from a FileDataStore.
 *
 * @param T The type of the data stored in the FileDataStore.
 * @param scope The CoroutineScope to launch the asynchronous operations within.
 * @return The created FlowableFileDataStore.
 */
fun <T : Any> FileDataStore<T>.flowableFileDataStore(scope: CoroutineScope = CoroutineScope(Dispatchers.IO)): FlowableFileDataStore<T> {
    // Each call with the default argument creates a new scope, which runs the subscription watcher
    // until that scope is cancelled.
    return FlowableFileDataStoreImpl(this, scope)
}

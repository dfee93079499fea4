package spay.payment

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Initialises the shared state on the IO dispatcher only if it is still missing, under the shared mutex.
private suspend fun synchronizedInitCoroutine(appContext: Context) =
    LazyInitHolder.mutex.withLock {
        // Checking under the lock keeps concurrent callers from running the init task twice.
        if (LazyInitHolder.cached == null) {
            withContext(context = Dispatchers.IO, block = ContextInitTask(appContext, null))
        }
    }

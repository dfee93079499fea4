/*
 * Creates receipt screen models whose coroutine scopes are children of one feature-wide scope, so
 * calling close cancels every screen this feature created. Create seeds a ReceiptState from the
 * config and bundles it with the caller's store features, the reducer, and the factory's logger
 * and dispatchers into StoreData. Once close has run, create throws.
 */
package com.torletor.kmp.receipt

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.receipt.mvi.ReceiptConfig
import com.torletor.kmp.receipt.mvi.ReceiptModel
import com.torletor.kmp.receipt.mvi.ReceiptState
import com.torletor.kmp.receipt.mvi.ReceiptStoreFactory
import com.torletor.kmp.receipt.reducer.ReceiptReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

internal class DefaultReceiptFeature(
    logger: LentaLogger,
    dispatchers: CoroutineContext,
) : ReceiptFeature {

    private val factory = ReceiptStoreFactory(logger)
    /**
     * Child of any Job in the given context, so cancelling that Job also shuts the feature; the
     * supervisor keeps one failing screen from cancelling others.
     */
    private val scope = CoroutineScope(dispatchers + SupervisorJob(dispatchers[Job]))

    override fun create(config: ReceiptConfig, publicStoresFeatures: Set<StoreFeature>): ReceiptModel {
        if (scope.isActive) {
            val parentContext = scope.coroutineContext
            // Each screen gets its own supervisor under the feature scope and runs on the main
            // dispatcher without redispatch when already there.
            val storeScope = CoroutineScope(
                parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main.immediate
            )
            // Only the three config values vary; the remaining fields start from fixed values.
            val state = ReceiptState(
                config.receiptUrl,
                config.receiptType,
                config.orderCreatedDate,
                null,
                true,
                0,
                null,
            )
            val storeData = StoreData(
                publicStoresFeatures,
                state,
                emptyList(),
                factory.logger,
                ReceiptReducer,
                factory.dispatchers,
            )
            return ReceiptModel(
                scope = storeScope,
                data = storeData
            )
        } else {
            // Reached after close has cancelled the scope; throws IllegalStateException.
            error("ReceiptFeature \u0443\u0436\u0435 \u0437\u0430\u043a\u0440\u044b\u0442: \u044d\u043a\u0440\u0430\u043d \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f")
        }
    }

    override fun close() {
        scope.cancel()
    }
}

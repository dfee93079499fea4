/*
 * Clears the apply-points flag each time the user-context stream reports a delivery context
 * change, and ignores every other kind of change. start subscribes on the application scope, and
 * the subscription lasts as long as that scope.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.usercontext.UserContextChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicBoolean

internal class ApplyPointsResetOnContextChange(
    private val appScope: CoroutineScope,
    private val userContextChanges: Flow<UserContextChange>,
    private val applyPointsDataSource: ApplyPointsDataSource
) {
    private val started = AtomicBoolean(false)

    // Сбрасывает флаг списания баллов при смене контекста доставки
    fun start() {
        // compareAndSet lets only the first start call launch a collector. Later or concurrent
        // calls do nothing, so each event writes false once.
        if (started.compareAndSet(false, true)) {
            userContextChanges
                .filter { it == UserContextChange.DELIVERY_CONTEXT_CHANGED }
                .onEach { applyPointsDataSource.setShown(false) }
                .launchIn(appScope)
        }
    }
}

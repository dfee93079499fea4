package ru.talrolor.ui.children.integration

import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.hasBlockingOverlays
import dagger.Module
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Dagger module with no bindings; it only hosts the static helper below.
 */
@Module
class ChildrenRepositoryModule {

    companion object {

        /**
         * Берёт текущее состояние, ждёт следующее не дольше 300 мс и проверяет,
         * что в последнем известном состоянии нет блокирующих оверлеев
         * и окно оценки заказа можно показать.
         */
        @JvmStatic
        suspend fun awaitRateOrderWindow(flow: Flow<HomeState>): Boolean {
            val state = flow.first()
            // Waits up to 300 ms for one more emission. On timeout the first state decides,
            // otherwise the newer one does.
            val nextState = withTimeoutOrNull(300L) { flow.drop(1).first() }
            return !(nextState ?: state).hasBlockingOverlays()
        }
    }
}

package spay.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Выполняет подготовку в IO-диспетчере, затем подписывается на состояние
 * [owner] и передаёт его в [ResultCollector].
 */
class BackgroundFlowCollector(
    private val owner: SessionOwner,
    private val params: ConfigHolder,
    private val stateFlowHolder: StateHolder,
) {
    suspend fun start() {
        val preloader = owner.preloader
        // Preloading runs on IO and must finish before state collection starts; a stateStore that
        // is not a ViewStateStore then throws ClassCastException.
        withContext(Dispatchers.IO) {
            preloader.preload()
        }
        (owner.stateStore as ViewStateStore).state.collect(ResultCollector(owner, params, stateFlowHolder))
    }
}

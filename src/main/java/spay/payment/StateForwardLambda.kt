package spay.payment

/**
 * Передаёт полученный [StateWrapper] в [ViewStateStore.setState] хранилища [OrderScreenInteractor].
 */
internal class StateForwardLambda(
    private val store: OrderScreenInteractor,
) : suspend (StateWrapper) -> Unit {
    /**
     * Throws ClassCastException when stateHolder is not a ViewStateStore.
     */
    override suspend fun invoke(p1: StateWrapper) {
        (store.stateHolder as ViewStateStore).setState(p1)
    }
}

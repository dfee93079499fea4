package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class CoroutineUseCase<Params, R>(val dispatcher: CoroutineDispatcher) : UseCase<Params, R>() {
    suspend operator fun invoke(params: Params): R = withContext(dispatcher) { run(params) }
}

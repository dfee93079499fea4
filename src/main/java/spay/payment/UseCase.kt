package spay.payment

abstract class UseCase<Params, R> {
    abstract suspend fun run(params: Params): R
}

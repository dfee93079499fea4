package spay.payment

/**
 * Пустая лямбда `(Void?) -> Unit`, игнорирующая входное значение.
 */
internal object NoOpVoidLambda : (Void?) -> Unit {
    /**
     * Ignores the argument, including null, and has no side effects.
     */
    override fun invoke(p1: Void?) {
        // no-op
    }
}

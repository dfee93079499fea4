package spay.payment

/**
 * Лямбда над числом; всегда бросает NullPointerException.
 */
class LongConsumerLambda : (Any) -> Unit {
    /**
     * Throws ClassCastException for non-numbers; otherwise always NullPointerException after the
     * toLong call.
     */
    override fun invoke(p: Any) {
        val value = p as Number
        value.toLong()
        throw NullPointerException()
    }
}

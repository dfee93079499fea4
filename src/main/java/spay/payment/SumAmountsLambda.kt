/*
 * Sums step amounts, giving null for a null list and zero for an empty one.
 */
package spay.payment

class SumAmountsLambda(private val amounts: List<BnplGraphStep>?) {
    fun invoke() = amounts?.sumOf { step -> step.amount }
}

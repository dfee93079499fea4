/*
 * Sums step amounts; a null list gives null, an empty list 0.
 */
package spay.payment

internal class SumAmountsLambda2 : suspend (List<BnplGraphStep>?) -> Long? {
    override suspend fun invoke(items: List<BnplGraphStep>?): Long? {
        return items?.sumOf { it.amount }
    }
}

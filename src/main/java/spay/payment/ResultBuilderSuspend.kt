/*
 * Yields a CombinedValue only when the Long is non-null, otherwise null, whatever the String.
 */
package spay.payment

class ResultBuilderSuspend : suspend (Long?, String?) -> CombinedValue? {
    override suspend fun invoke(p1: Long?, p2: String?): CombinedValue? = if (p1 != null)
        CombinedValue(
            value1 = p1,
            value2 = p2
        )
    else null
}

/*
 * Holds one step of a BNPL graph: its title, an amount with currency, and flags for bold styling
 * and for being the last step.
 */
package spay.payment

data class BnplGraphStep(
    val title: BnplTitle,
    val amount: Long,
    val currency: String,
    val isBold: Boolean,
    val isLast: Boolean
)

/*
 * Effect that wraps a PayActionEvent, with equality and copying from the data class.
 */
package spay.payment

data class HandleException(val exception: PayActionEvent) : BaseEffect()

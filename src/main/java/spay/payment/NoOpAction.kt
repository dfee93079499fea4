/*
 * Single shared BaseMiddleware instance, created with the value 0.
 */
package spay.payment

internal object NoOpAction : BaseMiddleware(0)

/*
 * A singleton BaseMiddleware, constructed with the argument 0.
 */
package spay.payment

object ZeroArityLambda : BaseMiddleware(0)

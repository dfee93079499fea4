/*
 * Declares a BaseMiddleware subclass, constructed with zero, that holds a bonus source.
 */
package spay.payment

class AuthInteractor(
    private val bonusSource: BonusSource,
    componentScope: ComponentScope,
) : BaseMiddleware(0)

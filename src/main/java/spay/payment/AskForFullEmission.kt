/*
 * Effect holding an emission mode, an optional auth result and a token-renewal flag.
 */
package spay.payment

internal data class AskForFullEmission(
    val mode: EmissionMode,
    val authResult: AuthResult?,
    val isTokenRenewNeeded: Boolean
) : BaseEffect()

package spay.payment

internal data class AskForFullEmission2 private constructor(
    val mode: EmissionMode,
    val authResult: AuthResult?,
    val isTokenRenewNeeded: Boolean,
) : BnplResult() {

    // A token renewal is needed whenever an auth result is present.
    constructor(mode: EmissionMode, authResult: AuthResult?) : this(mode, authResult, authResult != null)

    /**
     * Prints the name AskForFullEmission without the 2; other data-class members stay generated.
     */
    override fun toString(): String =
        "AskForFullEmission(mode=$mode, authResult=$authResult, isTokenRenewNeeded=$isTokenRenewNeeded)"
}

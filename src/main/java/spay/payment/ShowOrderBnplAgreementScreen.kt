package spay.payment

/** The mode is always the same, so only the uri takes part in equality. */
public data class ShowOrderBnplAgreementScreen(
    public val uri: String,
) : BaseEffect() {
    /**
     * Follows the data-class hash pattern, with the constant mode first.
     */
    override fun hashCode(): Int = AgreementScreenMode.hashCode() * 31 + uri.hashCode()

    override fun toString(): String = "ShowOrderBnplAgreementScreen(mode=$AgreementScreenMode, uri=$uri)"
}

package spay.payment

/** Represents an application token with its authentication type and creation timestamp. */
internal data class AppTokenModel(
    val token: String,
    val createTime: Long,
    val typeAuth: AuthType?,
) {
    // Code and state are always printed empty.
    override fun toString(): String =
        "AppTokenModel(code=, state=, token=$token, createTime=$createTime, typeAuth=$typeAuth)"
}

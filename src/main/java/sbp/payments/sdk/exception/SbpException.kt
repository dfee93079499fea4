/*
 * Base unchecked exception for the SDK, with both message and cause optional.
 */
package sbp.payments.sdk.exception

abstract class SbpException(
    override val message: String? = null,
    override val cause: Throwable? = null
): RuntimeException()

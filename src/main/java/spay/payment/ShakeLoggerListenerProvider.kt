/*
 * Factory that builds a new ShakeLoggerListener on every call.
 */
package spay.payment

internal class ShakeLoggerListenerProvider : () -> ShakeLoggerListener {
    override fun invoke(): ShakeLoggerListener {
        return ShakeLoggerListener()
    }
}

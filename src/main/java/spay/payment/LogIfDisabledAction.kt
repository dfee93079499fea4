/*
 * Writes the message to the OkHttp platform log only when the logger config is disabled.
 */
package spay.payment

import okhttp3.internal.platform.Platform

public class LogIfDisabledAction(public val settings: ApiLogger, public val message: String) : Function0<Unit> {

    override operator fun invoke() {
        // The cast throws if the config is not a LoggerConfig.
        if (!(settings.config as LoggerConfig).enabled) Platform.get().log(message)
    }
}

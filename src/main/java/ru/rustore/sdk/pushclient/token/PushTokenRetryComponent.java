/*
 * Decides which failed push-token requests get retried. It passes the default request back-off to
 * the base retry component and supplies a logger tagged with its own name. IOExceptions and
 * request exceptions with HTTP 429 or any 5xx status are retryable; every other throwable is not.
 */
package ru.rustore.sdk.pushclient.token;

import com.vk.push.common.Logger;
import com.vk.push.core.network.exception.VkpnsRequestException;
import com.vk.push.core.retry.RequestRetryComponent;

import java.io.IOException;
import java.util.Objects;

public final class PushTokenRetryComponent
        extends RequestRetryComponent {
    public final Logger logger;

    public PushTokenRetryComponent(Logger logger) {
        super(Companion.createDefaultBackOffForRequest());
        // The logger is derived from the one passed in and tagged with the component's name.
        this.logger = Objects.requireNonNull(logger).createLogger("PushTokenRequestRetryComponent");
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean isRetryableError(Throwable throwable) {
        boolean retryable = true;
        Objects.requireNonNull(throwable);
        // Network-level IOExceptions skip every check and keep the initial true.
        if (!(throwable instanceof IOException)) {
            if (throwable instanceof VkpnsRequestException) {
                VkpnsRequestException vkpnsRequestException = (VkpnsRequestException) throwable;
                // too many requests
                if (vkpnsRequestException.getHttpStatusCode() == 429) {
                    return true;
                }
                // server errors
                int httpStatusCode = vkpnsRequestException.getHttpStatusCode();
                // Only statuses from 500 to 599 stay retryable: 503 returns true, while 404 falls
                // below 500 and returns false.
                if (500 > httpStatusCode || httpStatusCode >= 600) {
                    retryable = false;
                }
                return retryable;
            }
            // Throwables of any other type are never retried.
            retryable = false;
        }
        return retryable;
    }
}

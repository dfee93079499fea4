package com.yandex.pay

/**
 * Payment session interface.
 */
public interface PaymentSession {

    /**
     * Configuration of the session. This field can not be changed afterwards.
     */
    public val sessionConfig: SessionConfig
}

/*
 * Wraps a session identifier string in its own value-compared type.
 */
package com.yandex.pay.core.network.models.session

internal data class SessionId(
    val value: String
)

/*
 * Wraps a redirect id string in its own inline value type.
 */
package com.yandex.pay.domain.models

@JvmInline
internal value class RedirectId(val value: String)

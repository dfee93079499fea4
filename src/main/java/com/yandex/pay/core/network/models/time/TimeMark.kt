/*
 * Wraps a Long in a plain class, so instances compare by identity, not value.
 */
package com.yandex.pay.core.network.models.time

internal class TimeMark(val value: Long)

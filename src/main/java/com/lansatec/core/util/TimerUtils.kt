/*
 * Counts down as a cold flow: a start of 3 emits 3, 2, 1, 0, one second apart.
 */
package com.lansatec.core.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun timerFlow(initCountDownSeconds: Long) = flow {
    var countDownSeconds = initCountDownSeconds
    do {
        emit(countDownSeconds)
        countDownSeconds--
        delay(1_000L)
    } while (countDownSeconds >= 0)
}

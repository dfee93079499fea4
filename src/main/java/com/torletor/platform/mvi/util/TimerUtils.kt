/*
 * Two countdown flows that emit once per second until the count drops below zero.
 */
package com.torletor.platform.mvi.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Counts down in steps of 1000; from 2500 it emits 2500, 1500 and 500, then stops.
 */
fun millisecondsTimerFlow(initCountDownMilliseconds: Long): Flow<Long> = flow {
    var countDown = initCountDownMilliseconds

    while (true) {
        emit(countDown)
        delay(1000L)
        countDown = countDown.minus(1000L)

        if (countDown < 0) {
            break
        }
    }
}

/**
 * Counts down in seconds; from 2 it emits 2, 1 and 0, then waits one more second before
 * completing.
 */
fun timerFlow(initCountDownSeconds: Long): Flow<Long> = flow {
    var countDown = initCountDownSeconds
    emit(countDown)
    while (true) {
        countDown--
        delay(1000L)
        if (countDown < 0) {
            break
        }
        emit(countDown)
    }
}

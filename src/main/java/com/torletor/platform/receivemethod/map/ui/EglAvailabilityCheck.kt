/*
 * Lets the EGL check be passed wherever a suspend function from CoroutineScope to Boolean is
 * expected, and returns the checker's answer.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.platform.receivemethod.map.EglCompatChecker
import kotlinx.coroutines.CoroutineScope

/**
 * Проверяет доступность EGL через [EglCompatChecker].
 */
internal class EglAvailabilityCheck : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(param: CoroutineScope): Boolean {
        return EglCompatChecker.isEglAvailable()
    }
}

/*
 * Effect carrying the countdown's remaining seconds for one timer step.
 */
package com.torletor.kmp.auth.entersms.mvi

data class EnterSmsTimerTick(val remainingSeconds: Long) : EnterSmsEffect

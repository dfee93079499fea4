/*
 * Internal effect carrying a seconds-left count, so other modules cannot send it.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

internal data class ConfirmPhoneCallTimerTick(val secondsLeft: Int) : ConfirmPhoneCallEffect

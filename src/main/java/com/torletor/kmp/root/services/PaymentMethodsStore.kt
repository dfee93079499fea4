/*
 * Declares a suspending tick that always returns 0L.
 */
package com.torletor.kmp.root.services

internal suspend fun paymentMethodsStoreTick(): Long = 0L

/*
 * Single-method fun interface, so callers can pass onCompleted as a lambda.
 */
package com.torletor.kmp.notifications.list.repository

fun interface NotificationsReadCompletion {
    fun onCompleted()
}

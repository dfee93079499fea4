/*
 * Declares four auth analytics hooks, each returning nothing to its caller.
 */
package com.torletor.platform.auth.analytics

interface AuthAnalytics {

    fun markLoggedJustNow()

    fun afRegistrationComplete(method: String)

    fun sistemAlertCallShown()

    fun sistemAlertCallPressed(positivePressed: Boolean)
}

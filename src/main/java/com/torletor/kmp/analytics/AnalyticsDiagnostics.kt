/*
 * Single-method callback that receives a text message for each reported analytics issue.
 */
package com.torletor.kmp.analytics

fun interface AnalyticsDiagnostics {
    fun onIssue(
        message: String,
    )
}

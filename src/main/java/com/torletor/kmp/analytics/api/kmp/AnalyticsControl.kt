/*
 * Extends Analytics with a setter for a named property whose value may be null.
 */
package com.torletor.kmp.analytics.api.kmp

import com.torletor.kmp.analytics.Analytics

public interface AnalyticsControl : Analytics {
    public fun setProperty(name: String, value: String?)
}

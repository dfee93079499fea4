package com.torletor.kmp.analytics.api.platform

/**
 * Platform integration of analytics.
 */
public interface AnalyticsPort {
    public fun updateState()

    public fun bind(capabilities: AnalyticsCapabilities)
}

// Stand-in for the VK push SDK, which no registry serves: keeps analytics timings.
package com.vk.push.core.analytics

import com.vk.push.common.analytics.AnalyticsTimingsStore

class AnalyticsTimingsStoreImpl : AnalyticsTimingsStore

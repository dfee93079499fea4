// Stand-in for the VK push SDK, which no registry serves: keeps analytics timings.
package com.vk.push.common.analytics

interface AnalyticsTimingsStore

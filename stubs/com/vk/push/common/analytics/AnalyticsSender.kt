// Stand-in for the VK push SDK, which no registry serves: the analytics sink the push client reports to.
package com.vk.push.common.analytics

interface AnalyticsSender

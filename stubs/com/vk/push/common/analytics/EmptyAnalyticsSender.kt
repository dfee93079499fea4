// Stand-in for the VK push SDK, which no registry serves: an analytics sink that drops everything.
package com.vk.push.common.analytics

class EmptyAnalyticsSender : AnalyticsSender

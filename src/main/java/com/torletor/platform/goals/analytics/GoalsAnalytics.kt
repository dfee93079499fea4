/*
 * Declares the analytics events for goal SKU feed views and goal displays.
 */
package com.torletor.platform.goals.analytics

interface GoalsAnalytics {

    fun viewGoalSkuFeed(sku: String)

    fun goalsShown(source: GoalsAnalyticSource)
}

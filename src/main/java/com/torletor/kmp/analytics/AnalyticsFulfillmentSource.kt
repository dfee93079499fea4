/*
 * Supplies hub name, mission and receiving method for analytics, each possibly null.
 */
package com.torletor.kmp.analytics

interface AnalyticsFulfillmentSource {
    fun hubName(): String?
    fun mission(): String?
    fun receivingMethod(): String?
}

/*
 * Exposes two link strings and a flag for overriding legal links.
 */
package com.torletor.platform.entity.about_service

interface FaqLinks {
    val dataProcessingPolicy: String
    val loyaltyRules: String
    val androidLegalLinksOverride: Boolean
}

/*
 * Turns an activation source into its lowercase enum name for analytics.
 */
@file:JvmName("PPActivateSourceKt")

package com.lansatec.personalpromo

fun PPActivateSource.toAnalyticsNaming(): String {
  return this.name.lowercase()
}

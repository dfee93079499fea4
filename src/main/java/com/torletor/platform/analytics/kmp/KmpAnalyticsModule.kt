/*
 * Declares an empty class with no members or behaviour.
 */
package com.torletor.platform.analytics.kmp

class KmpAnalyticsModule

/*
 * Defines a closed family of user properties, and each subclass passes its name and string value
 * through unchanged.
 */
package com.torletor.kmp.analytics.catalog

public sealed class AnalyticsUserProperty(public val name: String, public val value: String) {
    public class LoyaltyDoregFlg(name: String, value: String): AnalyticsUserProperty( name, value )

    public class BonusGameFlg(name: String, value: String): AnalyticsUserProperty( name, value )
}

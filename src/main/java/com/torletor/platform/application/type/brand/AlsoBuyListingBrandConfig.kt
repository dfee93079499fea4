/*
 * Holds a single boolean switch in a data class that compares by value.
 */
package com.torletor.platform.application.type.brand

public data class AlsoBuyListingBrandConfig(val enabled: Boolean)

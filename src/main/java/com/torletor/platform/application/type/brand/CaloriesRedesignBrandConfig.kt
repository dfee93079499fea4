/*
 * Wraps a single enabled flag in a data class that compares by value.
 */
package com.torletor.platform.application.type.brand

public data class CaloriesRedesignBrandConfig(val enabled: Boolean)

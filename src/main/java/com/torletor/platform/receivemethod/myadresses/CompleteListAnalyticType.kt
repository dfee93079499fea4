/*
 * Two list states, full and empty, each carrying a lowercase string value.
 */
package com.torletor.platform.receivemethod.myadresses

enum class CompleteListAnalyticType(val value: String ) {
    FULL("full"),
    EMPTY("empty"),
}

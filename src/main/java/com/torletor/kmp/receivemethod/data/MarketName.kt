/*
 * Fixed set of six market names, with ordinals in declaration order.
 */
package com.torletor.kmp.receivemethod.data

enum class MarketName {
    HYPER,
    SUPER,
    FAMILY,
    ECONOM,
    VINGARAGE,
    ZOO,
}

package com.torletor.platform.goods.analytics

enum class BadgeModalSource {
    BADGE,
    BANNER,
}

fun BadgeModalSource.toAnalyticsNaming(): String = name.lowercase()

package com.torletor.platform.notifications

enum class SectionType {
    ALL,
    ACTIONS,
    PROMOCODES,
    ORDERS,
    PROMOTION,
}

package com.torletor.kmp.monolith

public enum class MonolithFaultClass(public val raw: String) {
    ORDER_EXCEPTION_DELIVERY_BIG_DIFFERENCE_DATE("order_exception_delivery_big_difference_date"),
    ORDER_EXCEPTION_DELIVERY_BIG_DIFFERENCE_TIME("order_exception_delivery_big_difference_time"),
}

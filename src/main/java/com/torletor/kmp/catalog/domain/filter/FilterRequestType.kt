package com.torletor.kmp.catalog.domain.filter

enum class FilterRequestType(val code: String) {
    CATALOG("1"),
    FAVORITES("3"),
    PURCHASES("4"),
}

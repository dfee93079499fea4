package com.torletor.platform.faq.list.viewstate

enum class FaqListContentType {
    PLAIN,
    SECTIONED,
}

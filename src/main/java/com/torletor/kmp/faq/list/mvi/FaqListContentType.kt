package com.torletor.kmp.faq.list.mvi

enum class FaqListContentType {
    PLAIN,
    SECTIONED,
}

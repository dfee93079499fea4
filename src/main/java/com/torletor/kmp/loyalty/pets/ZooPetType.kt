package com.torletor.kmp.loyalty.pets

enum class ZooPetType {
    CAT,
    DOG,
    OTHER
}

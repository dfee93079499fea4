package com.torletor.kmp.auth.methodselection.data

enum class SocialAuthProvider(val analyticsValue: String) {
    VK("vk"),
    YANDEX("yandex"),
}

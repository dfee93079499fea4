package com.torletor.kmp.auth.methodselection.data

enum class SocialAuthProvider {
    VK,
    YANDEX,
}

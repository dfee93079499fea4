package com.torletor.platform.auth

enum class SocialAuthProvider {
    VK,
    YANDEX,
}

package com.torletor.platform.receivemethod.repository

/**
 * Two singleton error kinds, network and other, as unchecked exceptions under one sealed type.
 */
sealed class YandexException : RuntimeException() {
    object Network : YandexException()
    object Other : YandexException()
}

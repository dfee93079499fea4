package com.torletor.kmp.root.services

/**
 * Корзина v1 для корня. Экземпляр не создаётся: конструктор всегда падает.
 */
internal class AppCartV1 {
    /**
     * Construction throws NullPointerException, not IllegalStateException.
     */
    init {
        throw NullPointerException()
    }
}

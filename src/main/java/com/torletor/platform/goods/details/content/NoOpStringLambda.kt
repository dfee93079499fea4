package com.torletor.platform.goods.details.content

// Обработчик строкового события, который ничего не делает
internal class NoOpStringLambda : (String) -> Unit {
    /**
     * Empty body: every string passed in is discarded.
     */
    override fun invoke(value: String) {
    }
}

package com.torletor.kmp.root.app

class AppContainerLambda25(
    val container: AppContainer,
) : Function0<Any?> {
    /**
     * Returns goodsReviewsService, read on every invoke.
     */
    override fun invoke(): Any? = container.goodsReviewsService
}

/*
 * Returns the container's goodsReviewsService on each invocation, without creating or caching
 * anything here.
 */
package com.torletor.kmp.root.app

class AppContainerLambda25(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.goodsReviewsService
}

/*
 * Returns the coupon module's component from the container whenever it is invoked.
 */
package com.torletor.kmp.root.app

class AppContainerLambda17(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.couponModule.component
}

/*
 * Wraps closing the container's payment module in a parameterless suspend function value that
 * callers can store and run later.
 */
package com.torletor.kmp.root.app

/**
 * Closes the payment module.
 */
public class AppContainerClosePaymentModule(container: AppContainer) : suspend () -> Unit
{
    private val container: AppContainer
    public override suspend fun invoke(): Unit = this.container.paymentModule.close()
    init
    {
        this.container = container
    }
}

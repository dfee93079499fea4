/*
 * Wraps closing the container's brand module in a parameterless suspend function value that
 * callers can store and run later.
 */
package com.torletor.kmp.root.app

/**
 * Closes the brand module.
 */
public class AppContainerCloseBrandModule(container: AppContainer) : suspend () -> Unit
{
    private val container: AppContainer
    public override suspend fun invoke(): Unit = this.container.modules.brand.close()

    init
    {
        this.container = container
    }
}

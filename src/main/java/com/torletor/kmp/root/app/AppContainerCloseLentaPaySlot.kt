/*
 * Atomically swaps the container's Lenta Pay slot to Closed, then closes the module the slot held,
 * but only if that slot was Ready.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.root.services.AppLentaPayModule

/**
 * Marks the Lenta Pay slot as closed and releases the previously ready module.
 */
public class AppContainerCloseLentaPaySlot(container: AppContainer) : suspend () -> Unit
{
    private val container: AppContainer
    public override suspend fun invoke()
    {
        val slot = this.container.lentaPayModule.slot
        var old: AppLentaPayModule.Slot
        // The loop retries until no concurrent write gets in between, so old is exactly the value
        // this call replaced.
        do
        {
            old = slot.value
        }
        while (!slot.compareAndSet(old, AppLentaPayModule.Slot.Closed))
        if (old is AppLentaPayModule.Slot.Ready)
        {
            old.close()
        }
    }

    init
    {
        this.container = container
    }
}

package ru.talrolor.navigation.di

import android.os.Handler
import android.os.Looper

/** Runs the block immediately on the main thread, otherwise posts it to the handler. */
class MainThreadRunner(
    private val handler: Handler
) : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        // Off the main thread the block runs later, after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(Runnable { block() })
    }
}

package ru.talrolor.ui.bottomsheet

internal class ApplyContentRunnable(private val host: ActivityBottomSheetHost) : Runnable {
    override fun run() {
        host.applyContent()
    }
}

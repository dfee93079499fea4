package com.torletor.platform.main.home.content

// Suspending adapter around a plain callback.
class HomeScreenOverlaysRef(
    private val receiver: () -> Unit,
) {
    /**
     * Calls the callback directly and never actually suspends.
     */
    suspend operator fun invoke() {
        receiver()
    }
}

package com.torletor.platform.main.home.content

import com.torletor.platform.main.android.ui.floatingaction.FloatingActionCallbacksDelegate

class HomeScreenFloatingActionCallbacks(
    onShown: () -> Unit,
    onClick: () -> Unit,
    onClose: () -> Unit
) : FloatingActionCallbacksDelegate(onShown, onClick, onClose) {
    /**
     * Shared by every instance. Nothing here sets it back to false, so it holds for the whole
     * process.
     */
    companion object {
        //Маленький костыль, чтобы сбросить флаг в начальное состояние при закрытии и открытии приложения:
        //событие отправляется только при первом показе в сессии
        var goalShownSent = false
    }
}

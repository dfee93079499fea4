package com.torletor.platform.main.android.ui.floatingaction

enum class FloatingMode {
    NORMAL,
    EXTENDED,
    MANUALLY_CHANGEABLE;

    fun isExtended(animate: Boolean): Boolean =
        com.torletor.platform.main.android.ui.floatingaction.isExtended(this, animate)
}

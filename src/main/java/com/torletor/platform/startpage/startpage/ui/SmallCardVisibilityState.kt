package com.torletor.platform.startpage.startpage.ui

data class SmallCardVisibilityState(val isVisible: Boolean)

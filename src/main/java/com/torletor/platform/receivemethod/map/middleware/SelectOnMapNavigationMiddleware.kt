package com.torletor.platform.receivemethod.map.middleware

/**
 * A plain string, so renaming a screen class won't update it.
 */
private const val BACK_SCREEN_KEY = "HomeFragment"

package com.torletor.kmp.toggle.session

/**
 * Implemented by the platform that drives toggle refreshes.
 */
interface ToggleRefreshTrigger

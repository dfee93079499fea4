package com.torletor.platform.loyalty.tutorial

/**
 * Marker interface.
 */
interface ShowFaqToggle

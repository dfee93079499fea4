package com.torletor.platform.game.analytics

import com.lorsatro.core.CoreAnalytics

/**
 * Keeps the CoreAnalytics instance private, so callers can't reach it through this class.
 */
public class GameAnalytics(private val analytics: CoreAnalytics)

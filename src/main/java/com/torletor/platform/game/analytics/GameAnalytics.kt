/*
 * Wraps a CoreAnalytics instance, exposed as the public analytics property.
 */
package com.torletor.platform.game.analytics

import com.lorsatro.core.CoreAnalytics

public class GameAnalytics(val analytics: CoreAnalytics)

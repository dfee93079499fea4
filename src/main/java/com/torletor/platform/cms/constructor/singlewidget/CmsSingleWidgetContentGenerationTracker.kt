/*
 * Holds a thread-safe map from string keys to integer generation counts.
 */
package com.torletor.platform.cms.constructor.singlewidget

import java.util.concurrent.ConcurrentHashMap

internal class CmsSingleWidgetContentGenerationTracker {
    private val generation = ConcurrentHashMap<String, Int>()
}

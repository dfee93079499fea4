/*
 * Holds one shared, mutable Long, exposed to Java as a static field.
 */
package com.lansatec.core.ui.tools.action

object SafeClick {
    @JvmField
    var lastClick = 0L
}

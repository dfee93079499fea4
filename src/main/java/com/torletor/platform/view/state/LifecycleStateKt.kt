/*
 * A state counts as resumed only when its weight reaches 3, which only RESUMED has.
 */
package com.torletor.platform.view.state

val LifecycleState.isResumed: Boolean
    get() = weight >= LifecycleState.RESUMED.weight

/*
 * PAUSED, STOPPED and DESTROYED reuse the weights of STARTED, CREATED and NOT_CREATED.
 */
package com.torletor.platform.view.state

enum class LifecycleState(val weight: Int) {
    // Жизненный цикл View
    NOT_CREATED(0),
    CREATED(1),
    STARTED(2),
    RESUMED(3),

    PAUSED(2),
    STOPPED(1),
    DESTROYED(0)
}

// Stand-in for Firebase Performance, which no registry serves: a named trace that keeps when it was started and stopped.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    var startTimeMillis: Long? = null
        private set
    var stopTimeMillis: Long? = null
        private set

    fun start() {
        if (startTimeMillis == null) startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        if (startTimeMillis != null && stopTimeMillis == null) stopTimeMillis = System.currentTimeMillis()
    }
}

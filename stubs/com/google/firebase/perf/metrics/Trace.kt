// Stand-in for Firebase Performance, which no registry serves: a named trace, started and stopped; with no Firebase service, nothing is sent.
package com.google.firebase.perf.metrics

class Trace internal constructor() {
    fun start() {
    }

    fun stop() {
    }
}

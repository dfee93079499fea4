package ru.velrovio.sdk.helpers

object SbpHelper {
    fun init() {
    }
}

package ru.talrolor.network

/** Cancels the app's own in-flight calls beside the runtime's. */
typealias CancelInFlightExtra = () -> Unit

package ru.talrolor.network

typealias CancelInFlightExtra = () -> Unit

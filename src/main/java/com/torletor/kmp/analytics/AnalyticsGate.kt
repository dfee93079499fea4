package com.torletor.kmp.analytics

enum class AnalyticsGate {
    ACTIVATION,
    EXPERIMENTS,
}

package ru.talrolor.activity.helpers

internal enum class StartupGate {
    HardUpdate,
    RequiredLoyaltyRegistration,
    App,
}

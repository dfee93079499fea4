package com.torletor.platform.profile.developsettings.android

enum class DevSettingsTabs {
    SERVERS,
    TOGGLES,
    MOCKS,
    PREFS,
    WS_SANDBOX,
}

package com.torletor.platform.toggle.values

enum class NavBarTitleCnc {
    EXP_A,
    EXP_B,
}

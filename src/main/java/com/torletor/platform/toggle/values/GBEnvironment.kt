package com.torletor.platform.toggle.values

enum class GBEnvironment {
    PROD,
}

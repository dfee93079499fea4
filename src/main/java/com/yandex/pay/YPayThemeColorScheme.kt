package com.yandex.pay

enum class YPayThemeColorScheme { SYSTEM }

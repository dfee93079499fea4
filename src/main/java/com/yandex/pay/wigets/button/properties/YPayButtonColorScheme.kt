package com.yandex.pay.wigets.button.properties

enum class YPayButtonColorScheme { SYSTEM, LIGHT, DARK }

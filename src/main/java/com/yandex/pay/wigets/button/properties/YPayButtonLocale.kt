package com.yandex.pay.wigets.button.properties

enum class YPayButtonLocale { SYSTEM, RU, EN }

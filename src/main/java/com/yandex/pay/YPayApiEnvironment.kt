package com.yandex.pay

enum class YPayApiEnvironment { PROD, SANDBOX }

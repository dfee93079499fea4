package com.yandex.pay

enum class Locale { SYSTEM }

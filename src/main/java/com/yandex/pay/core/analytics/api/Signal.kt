package com.yandex.pay.core.analytics.api

interface Signal

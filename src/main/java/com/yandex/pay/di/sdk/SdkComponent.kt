package com.yandex.pay.di.sdk

/**
 * Type through which SdkComponentHolder returns its one shared instance.
 */
internal interface SdkComponent

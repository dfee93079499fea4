package com.yandex.pay.wigets.button

import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonLocale
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

public class YPayButtonState {
    var personalizationConfig: YPayButtonPersonalization = YPayButtonPersonalization()

    lateinit var hostConfiguration: HostConfiguration

    data class HostConfiguration(
        val colorScheme: YPayButtonColorScheme,
        val cornerRadius: Float,
        val hasOutline: Boolean,
        val locale: YPayButtonLocale,
    )
}

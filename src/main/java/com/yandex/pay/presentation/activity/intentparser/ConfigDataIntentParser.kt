/*
 * Holds a reference to the Chrome tab payment activity; the class has no body or methods.
 */
package com.yandex.pay.presentation.activity.intentparser

import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity

internal class ConfigDataIntentParser(internal val activity: ChromeTabPaymentActivity)

// Stand-in for the Yandex Pay SDK error screen, which no registry serves: an activity that closes at once.
package com.yandex.pay.internal.strategy.error.presentation

import android.app.Activity
import android.os.Bundle

class ErrorResultActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

package ru.velrovio.sdk.ui.activities.tips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.velrovio.sdk.Config
import ru.velrovio.sdk.databinding.ActivityPaymentTipsBinding

class PaymentTipsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPaymentTipsBinding.inflate(layoutInflater).root)
    }

    companion object {
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"

        fun newIntent(context: Context, config: Config): Intent =
            Intent(context, PaymentTipsActivity::class.java).putExtra(EXTRA_CONFIG, config)
    }
}

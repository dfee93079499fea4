package ru.velrovio.sdk

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipsLaunchTest {

    private fun launched(config: Config): Pair<Intent, Config> {
        val app = RuntimeEnvironment.getApplication()
        TipsManager.getInstance(app).launch(config)
        val intent = shadowOf(app).nextStartedActivity
        val parcel = Parcel.obtain()
        intent.extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val extras = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Config::class.java.classLoader }
        parcel.recycle()
        @Suppress("DEPRECATION")
        return intent to extras.getParcelable<Config>("EXTRA_CONFIG")!!
    }

    @Test
    fun missingInvoiceSumAndAmountStayMissingOnTheTipsScreen() {
        val (_, onlyAmount) = launched(Config.Builder("layout-8").apply { setAmount(50.0) }.build())
        val (_, none) = launched(Config("layout-9", null, null, null))

        assertEquals(listOf("layout-8", null, null, 50.0), listOf(onlyAmount.layoutId, onlyAmount.invoiceId, onlyAmount.sum, onlyAmount.amount))
        assertEquals(listOf("layout-9", null, null, null), listOf(none.layoutId, none.invoiceId, none.sum, none.amount))
    }
}

package com.lansatec.clubs.zooallcoupons

import android.app.Application
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsState
import com.torletor.platform.entity.coupons.CouponClubType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.view.state.LifecycleState
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.ui.coupons.integration.CouponAndPromoDateMapperRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllCouponsStateToViewStateMapperTest {

    private fun promo(code: String, from: LocalDateTime?, to: LocalDateTime?) = CouponWrappers.Promocode(
        PromoCode(
            "guid-$code", "", PromoCode.Data(
                PromoCode.Data.Promo(
                    code, PromoCode.Data.Promo.DisplayType.PROMOCODE, null, null, null, null, "id-$code", null, "Pet food",
                    null, from, to, "promo", "10%", CouponClubType.NONE, false, false, null,
                ),
            ),
        ),
    )

    @Test
    fun aPromoWithoutValidityDatesIsListedWithoutThem() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = AllCouponsStateToViewStateMapper(context, CouponAndPromoDateMapperRepositoryImpl(context))
        val dated = promo("ZOO1", LocalDateTime.of(2025, 12, 10, 0, 0), LocalDateTime.of(2025, 12, 18, 23, 59))
        val open = promo("ZOO2", null, null)

        val rows = mapper(ZooAllCouponsState(listOf(dated, open), LifecycleState.RESUMED)).coupons

        assertEquals(listOf("guid-ZOO1", "guid-ZOO2"), rows.map { it.contentGuid })
        assertEquals("", rows[1].subtitle)
    }
}

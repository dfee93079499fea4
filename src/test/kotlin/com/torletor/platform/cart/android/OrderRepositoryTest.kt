package com.torletor.platform.cart.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import ru.talrolor.di.AppDispatchersImpl

class OrderRepositoryTest {

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun anOrderLookupTheServerAnswersWithAnErrorStatusIsAnError() {
        val net = fake<CoreCartNetInterface> { Response.error<Any>(503, "".toResponseBody()) }
        val toggles = fake<TogglesRepository> { if (it == "getExperiments") "" else null }
        val config = NetClientConfig::class.java.let { type ->
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as NetClientConfig
        }
        val repository = OrderRepositoryImpl(
            net, config, AppDispatchersImpl(), GoodsMapper(toggles, stub()), stub(), fake<LentaLogger> { null }, toggles, stub(),
        )

        val result = runBlocking { repository.orderLookupNew("order-5", false, false, OrderReturn(false, false), generateHealthInfo()) }

        assertTrue(result.toString(), result is NetworkResult.Error)
    }
}

package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.data.repository.CmsConstructorRepositoryImpl
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGatewayImpl
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.cms.constructor.widgets.closable_banner.middleware.HideClosableBannerMiddleware
import com.torletor.platform.cms.constructor.widgets.closable_banner.reload.CmsClosableBannerHiddenPolicy
import com.torletor.platform.entity.main.ClosableBanner
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.PagesApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
class ClosableBannerHideTest {

    private val requests = mutableListOf<String>()
    private val reloads = mutableListOf<CmsReloadPolicy.Custom>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val banner = ClosableBanner("b-3", "Try delivery", null, null, "lentaapp://delivery", null)
    private val widget = CmsConstructorWidget.ClosableBanner(
        12, "closable", ClosableBannerState(false, banner, null, true, true, "", ""),
    )

    private fun close(phase: WidgetPhase<CmsConstructorWidget.ClosableBanner>) = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"success":true}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(PagesApi::class.java)
        val gateway = CmsConstructorGatewayImpl(CmsConstructorRepositoryImpl(AppDispatchersImpl(), stub(), api, stub(), stub(), logger))
        val reload = object : CmsWidgetSpecificReloadPolicyEmitter {
            override suspend fun emit(custom: CmsReloadPolicy.Custom) { reloads += custom }
        }
        val state = CmsClosableBannerWidgetState(WidgetBaseState(CmsWidgetInstanceId("home-7"), phase), false)
        HideClosableBannerMiddleware(gateway, reload)(
            flowOf(CmsClosableBannerWidgetEffect.HideBanner.Start(ClosableBannerHideReasonType.NOT_INTERESTED)), flowOf(state),
        ).toList()
    }

    @Test
    fun closingTheBannerHidesItOnTheServerAndReloadsThePageWithoutIt() {
        val effects = close(WidgetPhase.Content(widget, DataMeta()))

        assertEquals(listOf("POST /pages/widgets/hidebanner {\"relationId\":12}"), requests)
        assertEquals(listOf(CmsClosableBannerHiddenPolicy(CmsWidgetInstanceId("home-7"))), reloads)
        assertEquals(
            listOf(
                CmsClosableBannerWidgetEffect.Analytics.BannerClosed("b-3", "Try delivery", ClosableBannerHideReasonType.NOT_INTERESTED),
                CmsClosableBannerWidgetEffect.HideBanner.Result,
            ),
            effects,
        )
    }

    @Test
    fun aBannerNotYetLoadedCannotBeClosed() {
        assertEquals(emptyList<CmsClosableBannerWidgetEffect>(), close(WidgetPhase.Loading))
        assertEquals(emptyList<String>(), requests)
        assertEquals(emptyList<CmsReloadPolicy.Custom>(), reloads)
    }
}

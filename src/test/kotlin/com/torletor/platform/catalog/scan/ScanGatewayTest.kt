package com.torletor.platform.catalog.scan

import android.Manifest
import android.net.Uri
import android.os.Handler
import android.os.Message
import androidx.work.impl.WorkManagerImpl
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.android.R
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.testing.allViews
import gateway.server.GatewayCatalog
import gateway.server.barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ScanGatewayTest"])
class ScanGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aScannedBarcodeOpensThePageOfTheGoodsTheServerFindsByIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = startMainActivity()
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://barcode")))
        awaitApp { activity.shown<ScanFragment>()?.screenViewModel<ScanViewModel>()?.takeIf { it.stateFlow.value.isScannerEnabled } }
        val scanner = awaitApp { activity.window.decorView.allViews().filterIsInstance<BarcodeView>().singleOrNull() }

        val gouda = checkNotNull(GatewayCatalog.goods("1101"))
        val decoded = BarcodeResult(Result(gouda.barcode.toString(), null, null, BarcodeFormat.EAN_13), null)
        val resultHandler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(scanner) as Handler
        Message.obtain(resultHandler, R.id.zxing_decode_succeeded, decoded).sendToTarget()

        awaitApp { activity.shown<GoodsDetailsFragment>() }
        activity.awaitDrawn(gouda.name)
        assertTrue("GET /v1/catalog/items/skus" in app.server.calls)
    }

    @Test
    fun aScannedScratchCardBlocksTheScreenUntilTheServerRefusesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = startMainActivity()
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://barcode")))
        val viewModel = awaitApp { activity.shown<ScanFragment>()?.screenViewModel<ScanViewModel>()?.takeIf { it.stateFlow.value.isScannerEnabled } }
        val scanner = awaitApp { activity.window.decorView.allViews().filterIsInstance<BarcodeView>().singleOrNull() }

        val blocked = mutableListOf<Boolean>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.stateFlow.collect { if (blocked.lastOrNull() != it.isContentBlocked) blocked += it.isContentBlocked }
        }
        val card = "123456789012345678901"
        val decoded = BarcodeResult(Result(card, null, null, BarcodeFormat.CODE_128), null)
        val resultHandler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(scanner) as Handler
        Message.obtain(resultHandler, R.id.zxing_decode_succeeded, decoded).sendToTarget()

        awaitApp { viewModel.stateFlow.value.takeIf { "POST /v1/users/coupons/scratchcards/$card/scan" in app.server.calls && !it.isLoading } }
        watch.cancel()
        assertEquals(listOf(false, true, false), blocked)
    }
}

package com.torletor.platform.goods.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GoodsMediaGatewayTest.App::class, instrumentedPackages = ["sandbox.GoodsMediaGatewayTest"])
class GoodsMediaGatewayTest {

    /** The app with the goods' videos shown (their toggle on). */
    class App : SecureGatewayApp("exp_search_video" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /** The play button over the goods' pictures: the small clickable in the goods image that shows no text. */
    private fun MainActivity.playButton(): SemanticsNode? {
        val image = semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "GoodsImage" }
        return generateSequence(image.children) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .firstOrNull { SemanticsActions.OnClick in it.config && it.children.isEmpty() && it.size.width < image.size.width / 4 }
    }

    /** Closes the full-screen pictures with back, once they show, and waits for the product page again. */
    private fun MainActivity.closeFullScreen() {
        awaitApp { "preview_bar" in window.decorView.drawn() && "Raincoat 104" !in drawnTexts() }
        pressBack()
        awaitDrawn("Raincoat 104")
    }

    @Test
    fun theSizeChartOpensTheGoodsLastPictureWithThePlayButtonOverItWhichOpensTheVideo() {
        val activity = startMainActivity()
        activity.openLink("marketapp://product/raincoat-4001")
        awaitApp { activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>()?.stateFlow?.value?.goods?.id == "4001" }
        activity.awaitDrawn("Raincoat 104", "Lp core goods android size chart title", "Lp core goods android size chart name")
        assertNull(activity.playButton())

        activity.click("Lp core goods android size chart name")
        activity.closeFullScreen()
        val play = checkNotNull(activity.playButton())

        checkNotNull(play.config[SemanticsActions.OnClick].action).invoke()
        activity.closeFullScreen()
        awaitApp { activity.playButton() == null }
    }
}

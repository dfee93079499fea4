package com.torletor.platform.inappupdate

import android.content.ClipboardManager
import android.content.Context
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.updatePromocodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UpdatePromoGatewayTest.App::class, instrumentedPackages = ["sandbox.UpdatePromoGatewayTest"])
class UpdatePromoGatewayTest {

    class App : SecureGatewayApp(
        "exp_softupdate_growbook" to "test",
        "soft_update_application" to
            """{"rules":[{"version":"999999","updateURL":"https://store.example/app","store":"Apk","title":"Update for a gift","text":"Update text","promo":true,"promo_text":[{"title":"Gift title","description":"Gift description"}],"button_name":"Update now","image":""}]}""",
    )

    @Test
    fun aUserWhoSignsInIsOfferedTheUpdateWithAPromoCodeTheServerHandsOutCopiesItAndClosesTheOffer() {
        val activity = startMainActivity()
        assertTrue(activity.supportFragmentManager.fragments.none { it is UpdateApplicationFragment })

        val user = activity.signInByPhone(secureGateway, "79005550101")
        awaitApp { activity.supportFragmentManager.fragments.any { it is UpdateApplicationFragment } }
        val code = secureGateway.updatePromocodes.issued.getValue(user.phone to "softUpdate")
        assertTrue(activity.drawnTexts().containsAll(listOf("Update for a gift", "Gift title", "Gift description")))

        val (close, copy) = activity.semanticsNodes().filter { node ->
            SemanticsActions.OnClick in node.config && node.children.isEmpty() && SemanticsProperties.Text !in node.config
        }
        checkNotNull(copy.config[SemanticsActions.OnClick].action).invoke()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        awaitApp { clipboard.primaryClip != null }
        assertEquals(code, clipboard.primaryClip?.getItemAt(0)?.text.toString())

        checkNotNull(close.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { activity.supportFragmentManager.fragments.map { it.javaClass } == listOf(StartPageFragment::class.java) }
    }
}

package com.torletor.platform.goods.comments

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.goods.comments.all.CommentsAllFragment
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.create.CommentCreateFragment
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.scrollUntil
import com.torletor.platform.goods.reportcomment.ReportCommentFragment
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.tapBeside
import com.torletor.testing.type
import gateway.server.GatewayOrder
import gateway.server.GatewayStores
import gateway.server.carts
import gateway.server.orders
import gateway.server.reviews
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ReviewsGatewayTest"])
class ReviewsGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    private fun View.typeOnceEditable(text: String) {
        awaitApp { semanticsNodes().any { SemanticsActions.SetText in it.config } }
        type(text)
    }

    /** Taps [text] once the button drawing it is active (a disabled button leaves only its container clickable). */
    private fun View.tap(text: String) {
        fun button() = semanticsNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        awaitApp { button()?.let { SemanticsProperties.Disabled !in it.config } == true }
        click(text)
    }

    private fun quantity(count: Int) = "Lp core goods android units short $count шт"

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aBuyerReadsTheGoodsReviewsLikesOneReportsAnotherAndWritesHisOwnThenBuysAnotherGoodsFromItsReviewsBar() {
        val activity = startMainActivity()
        val session = activity.signIn(server, "79990001122")
        server.reviews.add(1101, "79990000001", "Ann", 5, "Tasty and soft")
        val salty = server.reviews.add(1101, "79990000002", "Bob", 2, "Too salty")
        server.orders.all += GatewayOrder("order-1", "1", session, mapOf("1101" to 1), BigDecimal("249.00"), null, 1, GatewayStores.all.first().id, true, null)

        activity.openLink("marketapp://product/gouda-1101")
        awaitApp { activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>()?.stateFlow?.value?.isReviewable == true }
        activity.awaitDrawn("Lp goods bought earlier")
        val details = checkNotNull(activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>())
        details.dependencies.interactor.effect(GoodsDetailsEffect.Comment.OpenAll)
        activity.awaitDrawn("Tasty and soft", "Too salty")
        awaitApp { activity.screenViewModel<CommentsAllFragment, CommentsAllViewModel>()?.localModel?.stateFlow?.value?.lifecycleState == LifecycleState.RESUMED }
        activity.click("Too salty", "ProductCommentRateDown")
        awaitApp { salty.votes["79990001122"] == 2 }
        val shown = activity.awaitDrawn("1")
        assertEquals(listOf("0", "1"), shown.subList(shown.indexOf("Too salty") - 3, shown.indexOf("Too salty") - 1))

        activity.click("Too salty", "IconReportComment")
        activity.awaitDrawn("Lp goods report comment button text")
        val sheet = activity.supportFragmentManager.allFragments().filterIsInstance<ReportCommentFragment>().single().requireView()
        sheet.typeOnceEditable("The review is about another cheese")
        sheet.tap("Lp goods report comment button text")
        awaitApp { server.reviews.complaints.isNotEmpty() && "Lp goods report comment button text" !in activity.drawnTexts() }
        assertEquals(listOf(salty.id to "The review is about another cheese"), server.reviews.complaints)

        activity.click("Lp goods write comment")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CommentCreateFragment && it.view != null } }
        activity.awaitDrawn("Lp goods send review")
        val form = activity.supportFragmentManager.allFragments().filterIsInstance<CommentCreateFragment>().single().requireView()
        val stars = form.semanticsNodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.TestTag !in it.config }.takeLast(5)
        checkNotNull(stars[3].config[SemanticsActions.OnClick].action).invoke()
        form.typeOnceEditable("Mild and creamy")
        form.tap("Lp goods send review")
        awaitApp { server.reviews.of(1101).size == 3 && activity.supportFragmentManager.allFragments().none { it is CommentCreateFragment } }
        val own = server.reviews.of(1101).first()
        assertEquals(listOf("79990001122", "Mild and creamy", "4"), listOf(own.phone, own.text, own.rating.toString()))

        server.reviews.add(1102, "79990000003", "Eve", 4, "Sharp and firm")
        activity.openLink("marketapp://product/cheddar-1102")
        awaitApp { activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>()?.stateFlow?.value?.goods?.id == "1102" }
        activity.awaitDrawn("Cheese Cheddar 200 g")
        activity.scrollUntil { activity.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "ReviewsCount" } }
        activity.click("ReviewsCount")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CommentsAllFragment && it.drawn().containsAll(listOf("Sharp and firm", "Lp core goods android add to cart")) } }
        activity.click("Lp core goods android add to cart")
        fun shows(count: Int) = server.carts.lines(session) == mapOf("1102" to count) && quantity(count) in activity.drawnTexts()
        awaitApp { shows(1) }
        activity.tapBeside(quantity(1), 1)
        awaitApp { shows(2) }
        activity.tapBeside(quantity(2), -1)
        awaitApp { shows(1) }
    }
}

package com.torletor.testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import gateway.server.GatewayServer
import gateway.server.GatewayUser
import gateway.server.accounts
import gateway.server.smsInbox
import ru.talrolor.main.MainActivity

/**
 * Signs [phone] in through the app's own phone sign-in, which [open] opens (by default the start page's
 * sign-in button); the server's user.
 */
fun MainActivity.signInByPhone(
    server: GatewayServer,
    phone: String,
    open: () -> Unit = { checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToAuth()) },
): GatewayUser {
    open()
    awaitApp { screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>() != null }
    val onIntent = EnterPhoneIntentHandler(checkNotNull(screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>()))
    onIntent(EnterPhoneIntent.ConsentChanged(true))
    onIntent(EnterPhoneIntent.PhoneChanged(phone.drop(2)))
    onIntent(EnterPhoneIntent.Submit)
    awaitApp { screenViewModel<EnterSmsFragment, EnterSmsViewModel>() != null && server.smsInbox(phone) != null }
    checkNotNull(screenViewModel<EnterSmsFragment, EnterSmsViewModel>()).accept(EnterSmsIntent.CodeChanged(server.smsInbox(phone)!!))
    awaitApp { supportFragmentManager.allFragments().none { it is EnterSmsFragment } && server.accounts.user(phone) != null }
    return checkNotNull(server.accounts.user(phone))
}

/**
 * Clicks the drawn [text] (or the node tagged [text]) as a finger would: the click of the first node in it,
 * of the node itself or else of the nearest node around it that takes one.
 */
fun MainActivity.click(text: String) {
    fun View.nodes(): List<SemanticsNode> = when {
        this is ViewRootForTest -> measureAndLayoutForTest().let { semanticsOwner.unmergedRootSemanticsNode.withChildren() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }
    val node = window.decorView.nodes().first { node ->
        node.config.getOrNull(SemanticsProperties.TestTag) == text || node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }
    val clickable = (node.descendants() + node + generateSequence(node.parent) { it.parent }).first { SemanticsActions.OnClick in it.config }
    checkNotNull(clickable.config[SemanticsActions.OnClick].action).invoke()
}

private fun SemanticsNode.descendants(): List<SemanticsNode> = children.flatMap { listOf(it) + it.descendants() }

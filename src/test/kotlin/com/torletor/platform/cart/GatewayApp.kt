package com.torletor.platform.cart

import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.checkout.CheckoutViewModel
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.orderchecklist.OrderChecklistFragment
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.cart.di.`DaggerCartComponent$CartComponentImpl`
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.startGateway
import gateway.server.GatewayOrder
import gateway.server.GatewayServer
import gateway.server.accounts
import gateway.server.carts
import gateway.server.orders
import gateway.server.sessions
import gateway.server.smsInbox
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.activity.helpers.UiServicesInitializerBackCallback
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

/** The app, started against the gateway stand-in. */
class GatewayApp : LentaApplication() {
    lateinit var server: GatewayServer

    override fun onCreate() {
        FakeAndroidKeyStore.install()
        server = startGateway(this)
        super.onCreate()
    }

    /** The cart feature's dependencies, as the app's Dagger graph built them. */
    val cart: CartDependencies
        get() = (get(CartApi::class.java) as `DaggerCartComponent$CartComponentImpl`).cartDependenciesProvider.get() as CartDependencies
}

/**
 * Runs the main looper until [done] holds, and still holds once the looper has run what is due then, as the catalogue's
 * awaitApp does, moving its clock fast for up to 40 s of it.
 */
fun awaitApp(done: () -> Boolean) {
    com.torletor.platform.catalog.awaitApp(200) {
        if (done()) {
            ShadowLooper.idleMainLooper()
            Unit.takeIf { done() }
        } else null
    }
}

/**
 * Starts the launcher activity, visible so that its screens are composed and drawn, and waits for its
 * start page, whose cart button has loaded. The choreographer is paused first: its frames then run only
 * as the looper's clock moves, so endless animations (the loading shimmer) don't spin the looper.
 */
fun startMainActivity(): MainActivity {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get().also { activity ->
        awaitApp { activity.isSplashFinished && activity.viewModelOf<StartPageFragment, StartPageViewModel>()?.let { !it.stateFlow.value.navigationButtonsState.isLoading } == true }
    }
}

/** Opens [deeplink] through the app's own navigator, as a tapped link is opened. */
fun MainActivity.openLink(deeplink: String) = navigator.navigateByDeeplink(DeeplinkData(Uri.parse(deeplink)))

/** Runs the main looper until the window shows each of [texts], and gives all the texts it shows then. */
fun MainActivity.awaitDrawn(vararg texts: String): List<String> {
    try {
        awaitApp { drawnTexts().containsAll(texts.asList()) }
    } catch (e: AssertionError) {
        throw AssertionError("shown: ${drawnTexts()}", e)
    }
    return drawnTexts()
}

/**
 * Presses back once the shown screen takes it: a screen's back handler is enabled in the frame after the screen resumes,
 * and a back pressed before that goes to the activity's own handler, which returns to the start page.
 */
fun MainActivity.pressBack() {
    val callbacks = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }
        .get(onBackPressedDispatcher) as Iterable<*>
    awaitApp { callbacks.filterIsInstance<OnBackPressedCallback>().last { it.isEnabled } !is UiServicesInitializerBackCallback }
    onBackPressedDispatcher.onBackPressed()
}

/** The session token of the app's cart calls. */
val GatewayServer.appSession: String get() = checkNotNull(carts.lastSession)

/**
 * Makes [lines] the cart the server holds for the app's session, lets the start page look the cart up
 * again, and opens the cart screen from its cart button.
 */
fun MainActivity.openCartWith(server: GatewayServer, lines: Map<String, Int>, session: String = server.appSession): CartFinishViewModel {
    server.carts.clear(session)
    lines.forEach { (id, quantity) -> server.carts.change(session, id) { quantity } }
    val startPage = checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>())
    startPage.effect(StartPageEffect.NavigationButtons.GetInfo)
    awaitApp { viewModelOf<StartPageFragment, StartPageViewModel>()?.stateFlow?.value?.navigationButtonsState?.basket?.positionsCount == lines.size }
    checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToBasket)
    awaitApp { viewModelOf<CartFinishFragment, CartFinishViewModel>() != null }
    return checkNotNull(viewModelOf<CartFinishFragment, CartFinishViewModel>())
}

/** How far, in dp, the cart row of [name] draws that name from the row's start: past the row's picture, which the theme insets by the screen's width. */
fun MainActivity.drawnNameInset(name: String): Float {
    val text = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "HorizontalCartItemDescription" && name in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    val row = generateSequence(text.parent) { it.parent }.first { SemanticsActions.OnClick in it.config }
    return (text.boundsInRoot.left - row.boundsInRoot.left) / resources.displayMetrics.density
}

/**
 * Chooses to deliver to the user's address drawn as [title] on the receive method screen that the profile's
 * My addresses opens; waits for the server to hold it as [session]'s and for the profile to show again (a back pressed
 * while the receive method screen still closes is lost), and goes back to the start page, until its cart button has
 * loaded again.
 */
fun MainActivity.deliverTo(server: GatewayServer, session: String, title: String) {
    checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
    awaitDrawn("Lp profile my addresses title")
    click("Lp profile my addresses title")
    awaitDrawn("Lp receive method delivery", "Store on Central street")
    click("Lp receive method delivery")
    awaitDrawn(title)
    click(title)
    awaitApp { window.decorView.drawnEnabled("Lp receive method done") }
    click("Lp receive method done")
    awaitApp { server.sessions.issued.single { it.token == session }.let { it.type == "delivery" && it.addressId != null } }
    awaitDrawn("Lp profile my addresses title")
    pressBack()
    awaitApp { viewModelOf<StartPageFragment, StartPageViewModel>()?.let { !it.stateFlow.value.navigationButtonsState.isLoading } == true }
}

/** Signs [phone] in through the app's phone sign-in, opened from the start page; gives the session the server handed out. */
fun MainActivity.signIn(server: GatewayServer, phone: String): String {
    checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToAuth())
    return signInOnPhoneScreen(server, phone).also { awaitApp { viewModelOf<StartPageFragment, StartPageViewModel>() != null } }
}

/** Signs [phone] in on the phone sign-in screen the app has opened; gives the session the server handed out. */
fun MainActivity.signInOnPhoneScreen(server: GatewayServer, phone: String): String {
    val code = submitPhone(server, phone)
    checkNotNull(screenViewModel<EnterSmsFragment, EnterSmsViewModel>()).accept(EnterSmsIntent.CodeChanged(code))
    awaitApp { server.accounts.user(phone)?.let { server.accounts.sessionsOf(it).isNotEmpty() } == true }
    return server.accounts.sessionsOf(checkNotNull(server.accounts.user(phone))).single()
}

/** Sends [phone] from the phone sign-in screen the app has opened; gives the code the server sent once the code screen shows. */
fun MainActivity.submitPhone(server: GatewayServer, phone: String): String {
    enterPhone(phone)
    awaitApp { screenViewModel<EnterSmsFragment, EnterSmsViewModel>() != null && server.smsInbox(phone) != null }
    return checkNotNull(server.smsInbox(phone))
}

/** Enters [phone] on the phone sign-in screen the app has opened, with the consent given, and submits it. */
fun MainActivity.enterPhone(phone: String) {
    awaitApp { screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>() != null }
    val onIntent = EnterPhoneIntentHandler(checkNotNull(screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>()))
    onIntent(EnterPhoneIntent.ConsentChanged(true))
    onIntent(EnterPhoneIntent.PhoneChanged(phone.drop(2)))
    onIntent(EnterPhoneIntent.Submit)
}

/**
 * Signs [phone] in (unless signed in to [session] already), opens the cart holding [lines] and places it from checkout,
 * paid on receipt, in the first interval offered; gives the order once the order status screen shows it, the checklist
 * about the order that opens over it closed.
 */
fun MainActivity.placeOrder(server: GatewayServer, phone: String, lines: Map<String, Int>, session: String = signIn(server, phone)): GatewayOrder {
    checkOut(server, phone, lines, session) { it.paymentSystemId == "1" }
    awaitApp { supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
    closeOrderChecklist()
    return server.orders.of(session).last()
}

/** Closes, by its button, the checklist about the order just placed that opens over the order's status. */
fun MainActivity.closeOrderChecklist() {
    awaitDrawn("Lp cart order status about order title", "Lp cart it is clear")
    click("Lp cart it is clear")
    awaitApp { supportFragmentManager.allFragments().none { it is OrderChecklistFragment } }
}

/**
 * Signs [phone] in (unless signed in to [session] already), opens the cart holding [lines] and sends it from checkout,
 * paid by the payment type that [payment] picks (without it, the one checkout shows), in the first interval offered;
 * gives the session.
 */
fun MainActivity.checkOut(server: GatewayServer, phone: String, lines: Map<String, Int>, session: String = signIn(server, phone), payment: ((Bindings) -> Boolean)? = null): String {
    checkOutFrom(server, session, openCartWith(server, lines, session), payment)
    return session
}

/** Sends the cart that [cart] shows to the signed-in [session] from checkout, as [checkOut] does. */
fun MainActivity.checkOutFrom(server: GatewayServer, session: String, cart: CartFinishViewModel, payment: ((Bindings) -> Boolean)? = null) {
    awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
    cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
    awaitApp { screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
    val checkout = checkNotNull(screenViewModel<CheckoutFragment, CheckoutViewModel>())
    val shown = { checkout.stateFlow.value }
    awaitApp { shown().deliveryIntervalsState.nearestDeliveryInterval.isNotEmpty() && shown().paymentMethod?.takeIf { payment != null || it.paymentType != null }?.listActions?.containsAll(listOf(1, 302)) == true && !shown().isLoading }
    if (payment != null) {
        val paid = checkNotNull(shown().paymentState.paymentTypes.single(payment).let(PaymentType::createBindingPayment))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.Select(paid, false, false)))
        awaitApp { shown().paymentState.selectedPaymentType == paid }
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.SaveMethod.Apply))
        awaitApp { shown().paymentMethod?.paymentType?.paymentTypeId == paid.paymentTypeId }
    }
    val interval = shown().deliveryIntervalsState.nearestDeliveryInterval.first().id
    checkout.effect(CheckoutEffect.Intervals.ChangeInterval(interval))
    awaitApp { server.orders.cartInterval[session] == interval && !shown().isLoading }
    checkout.effect(CheckoutEffect.TryToCheckout)
}

fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/** The screen's view model, made by the fragment's own factory. */
inline fun <reified F : Fragment, V> FragmentActivity.screenViewModel(): V? =
    supportFragmentManager.allFragments().filterIsInstance<F>().firstOrNull()?.let { fragment ->
        @Suppress("UNCHECKED_CAST")
        (F::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<V>).value
    }

inline fun <reified F : Fragment, reified V : ViewModel> FragmentActivity.viewModelOf(): V? =
    supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<F>().firstOrNull()?.let { ViewModelProvider(it)[V::class.java] }

/**
 * The view models of [V] in the fragment's store, once its Compose views are laid out as a drawn frame lays them out:
 * Robolectric draws none, and a laid-out Compose view that is only invalidated waits for one, so its lazy lists would
 * not compose the items (and their widgets' view models) that the screen shows.
 */
inline fun <reified V> Fragment.composedViewModels(): List<V> {
    view?.allViews()?.filterIsInstance<ViewRootForTest>()?.forEach { it.measureAndLayoutForTest() }
    return viewModelStore.keys().mapNotNull { viewModelStore[it] as? V }
}

/*
 * Maps a deep link URI to a DeepLink.Type and holds URI helpers for web links. Type.from checks
 * for an http or https scheme first, so every web link becomes WEB whatever its host. Other URIs
 * are matched by host against each type's value, ignoring case, so a host "Catalog" resolves to
 * CATALOG. shouldOpenInExternalBrowser uses the always-external host list, and
 * extractOrderIdFromPaymentReturnPath reads an order id from a fixed path position.
 */
package ru.talrolor.navigation.deeplinks

import android.net.Uri
import com.torletor.platform.entity.NotificationsDto

/**
 * Removing the "://" separator leaves only the bare scheme name in the value.
 */
val SCHEME = "marketapp://".replace("://", "")
val SCHEME_2 = "storeapp://".replace("://", "")

val IF_DEEPLINK_FROM_OMLOY = listOf("retailer.example", "partner-shop.example")

/**
 * shouldOpenInExternalBrowser compares the URI host with these entries by exact, case-sensitive
 * string equality. Subdomains therefore match only when listed themselves, which is why
 * g.partner-shop.example appears separately.
 */
val IF_ALWAYS_EXTERNAL_WEB = listOf("grocer.example", "g.partner-shop.example")

object DeepLink {
    // Each value is compared with the whole URI host, so values must differ ignoring case.
    // entries.find returns the first match in declaration order. FAVORITE and FAVORITES are
    // distinct because matching is whole-string, not by prefix.
    enum class Type(val value: String) {
            ACTION("action"),
            ADD_CARD("add_card"),
            AUTH("auth"),
            AUTHORIZEDB2BWEBVIEW("authorizedb2bwebview"),
            BARCODE("barcode"),
            BASKET("basket"),
            CART("cart"),
            CAT("cat"),
            CATALOG("catalog"),
            CERTIFICATES("certificates"),
            CHAT("chat"),
            CHECKOUT("checkout"),
            COMBOS("combos"),
            COUNTING("counting"),
            COUPONGIFTNOTIFICATION("coupongiftnotification"),
            DISCOUNT("discount"),
            DOC("doc"),
            EMAIL_CONFIRM("email_confirm"),
            EVALUATE("evaluate"),
            FAQ("faq"),
            FAVORITE("favorite"),
            FAVORITES("favorites"),
            GAME("game"),
            MYACCOUNT("myaccount"),
            GOALS("goals"),
            ITEM("item"),
            LANDING("landing"),
            LAST("last"),
            LASTORDER("lastorder"),
            LENTAPAYCHOOSEBANK("lentapaychoosebank"),
            LENTAPAYPAYMENTCANCEL("lentapaypaymentcancel"),
            LENTAPAYPAYMENTCONFIRM("lentapaypaymentconfirm"),
            LENTAPAYPAYMENTREJECT("lentapaypaymentreject"),
            LENTAPAYPAYMENTSUCCESS("lentapaypaymentsuccess"),
            LENTAPAYSUBSCRIPTIONDISABLED("lentapaysubscriptiondisabled"),
            LENTAPAYSUBSCRIPTIONFAILED("lentapaysubscriptionfailed"),
            LENTAPAYSUBSCRIPTIONSUCCESS("lentapaysubscriptionsuccess"),
            LK("lk"),
            LOCATION("location"),
            LOYALTYBONUSRECEIVED("loyaltybonusreceived"),
            MAIN("main"),
            MAINWITHSCROLL("mainwithscroll"),
            MESSAGE("message"),
            NEW("new"),
            NOTIFICATIONSETTINGS("notificationsettings"),
            NPL("npl"),
            ORDER("order"),
            ORDEREDIT("orderedit"),
            ORDERRATE("orderrate"),
            ORDERS("orders"),
            ORDERSTATUS("orderstatus"),
            PAYMENTS("payments"),
            PAYMENTSUCCESS("paymentsuccess"),
            PAYMENT_TYPE("payment_type"),
            PREVIOUS_ORDERS("previous_orders"),
            PRODUCT("product"),
            PROFILE("profile"),
            PROMOCODE("promocode"),
            PUSH_REDELIVERY("push_redelivery"),
            RATE("rate"),
            RATENPS("ratenps"),
            RECEPTY("recepty"),
            RECIPE("recipe"),
            RECIPECATEGORY("recipecategory"),
            RECIPES("recipes"),
            REGISTER("register"),
            REPEATORDER("repeatorder"),
            REPEATPAYMENT("repeatpayment"),
            SBPRETURN("sbpreturn"),
            SEARCH("search"),
            SETTINGS("settings"),
            SMARTMAN_REVIEW("smartman_review"),
            LOYALTY("loyalty"),
            CARD1("card1"),
            COUPONS("coupons"),
            CLUBS("clubs"),
            ZOOCLUB("zooclub"),
            DISCOVERYCLUB("discoveryclub"),
            PERSONALPROMO("personalpromo"),
            FISHKI("fishki"),
            RECEIPTCOUPON("receiptcoupon"),
            SUBSCRIPTIONS("subscriptions"),
            PODPISKA("podpiska"),
            STORE("store"),
            STORY("story"),
            TEMPLATES("templates"),
            TOP_CUSTOMERS("top_customers"),
            TREND("trend"),
            WEB("web"),
            WEBVIEWLANDING("webviewlanding"),
            WEB_INTERNAL("web_internal"),
            BDCOUPON("bdcoupon");

        companion object {
            @Suppress("UNUSED_PARAMETER")
            fun from(uri: Uri?, pushData: NotificationsDto?): Type? {
                // A null URI yields null. A non-web URI without a host also yields null, since
                // comparing with a null host is false for every entry.
                if (uri == null) return null
                if (uri.isWebLink()) return WEB
                return entries.find { it.value.equals(uri.host, ignoreCase = true) }
            }
        }
    }
}

/**
 * Both checks ignore case. A URI with no scheme gives false, because the nullable equals returns
 * false for a null receiver compared with a non-null string.
 */
private fun Uri.isWebLink(): Boolean =
    scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)

/**
 * Both conditions must hold: a listed host on a non-web scheme still returns false.
 */
fun Uri.shouldOpenInExternalBrowser(): Boolean = isWebLink() && host in IF_ALWAYS_EXTERNAL_WEB

/**
 * The flag picks the segment index. With a payments prefix, the path /payments/123 gives "123"
 * from index 1; without it, index 0 is used. A missing or blank segment yields null.
 */
fun extractOrderIdFromPaymentReturnPath(hasPaymentsPrefix: Boolean, uri: Uri): String? =
    uri.pathSegments.getOrNull(if (hasPaymentsPrefix) 1 else 0)?.takeIf { it.isNotBlank() }

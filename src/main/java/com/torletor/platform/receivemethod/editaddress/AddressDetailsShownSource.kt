/*
 * Lists the screens that can open address details, each paired with a lowercase string in
 * loNaming.
 */
package com.torletor.platform.receivemethod.editaddress

enum class AddressDetailsShownSource(val loNaming: String) {
    MAP("map"),
    CHECKOUT("checkout"),
    CHECKOUT_STEP_2("checkout_step_2"),
    ADDRESSES_LIST("addresses_list"),
    CART("cart"),
    ORDER_DETAILS("order_details"),
    ORDER_HISTORY("order_history"),
    ORDER_STATUS("order_status"),
    /**
     * START_PAGE and the four tab variants below all share "start_page", so loNaming alone cannot
     * tell them apart.
     */
    START_PAGE("start_page"),
    START_PAGE_HOME("start_page"),
    START_PAGE_CATALOG("start_page"),
    START_PAGE_PROFILE("start_page"),
    START_PAGE_CART("start_page"),
    START_PAGE_CARD_ONE("start_page_card_one"),
    ACTION_PREVIEW("action_preview"),
}

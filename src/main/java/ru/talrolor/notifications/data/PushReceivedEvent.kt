package ru.talrolor.notifications.data

internal fun pushReceivedEvent(
    push_id: String,
    title: String,
    campaign_id: String,
    has_image: Boolean,
    push_type: String,
    source: String,
    client_type: String,
    push_promo_id: String,
    push_link: String,
    sms: String,
    push: String,
    admin: String,
    push_coupon_code: String,
    push_class: String,
    button_link: String,
    button_name: String,
): HashMap<String, Any?>.() -> Unit = {
    put("push_id", push_id)
    put("title", title)
    put("campaign_id", campaign_id)
    put("has_image", has_image)
    put("push_type", push_type)
    put("source", source)
    put("client_type", client_type)
    put("push_promo_id", push_promo_id)
    put("push_link", push_link)
    put("sms", sms)
    put("push", push)
    put("admin", admin)
    put("push_coupon_code", push_coupon_code)
    put("push_class", push_class)
    put("button_link", button_link)
    put("button_name", button_name)
}

/*
 * Splits a map of product codes to promo flags into comma-joined batches of at most 99 characters,
 * following the map's iteration order. Each batch is paired with the comma-joined codes in it
 * whose flag is true, or with an empty string if none are. An empty map gives an empty list.
 */
package com.torletor.platform.cms.constructor.widgets.goods.analytics

internal fun Map<String, Boolean>.toViewItemAnalyticsData(): ArrayList<Pair<String, String>> {
    val codeLimit = 100

    fun ArrayList<Pair<String, String>>.add(
        codes: StringBuilder,
        promoCodes: StringBuilder
    ) {
        val codesStr = codes.substring(0, codes.length - 1)
        val promoCodesStr = if (promoCodes.isNotBlank()) {
            promoCodes.substring(0, promoCodes.length - 1)
        } else {
            ""
        }
        add(codesStr to promoCodesStr)
    }

    val viewItemAnalyticsDataList = arrayListOf<Pair<String, String>>()

    val codes = StringBuilder()
    val promoCodes = StringBuilder()
    // The +1 counts each code's trailing comma. With ten-character codes, each takes 11
    // characters, so nine fit (99) and the tenth starts a new batch.
    forEach { (code, isInPromo) ->

        if (codes.length + code.length + 1 > codeLimit) {
            viewItemAnalyticsDataList.add(codes, promoCodes)

            codes.setLength(0)
            promoCodes.setLength(0)
        }

        codes.append(code)
        codes.append(",")
        if (isInPromo) {
            promoCodes.append(code)
            promoCodes.append(",")
        }
    }

    if (codes.isNotBlank()) {
        viewItemAnalyticsDataList.add(codes, promoCodes)
    }

    return viewItemAnalyticsDataList
}

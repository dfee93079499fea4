package com.torletor.kmp.root.services

import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import ru.talrolor.kmp.listing.FavoritesAnalytics

/** Платформенная часть листингов: аналитика + маппинг-опции; сами клиенты создаёт [AppListingModule]. */
class AppListingPlatform(val analytics: FavoritesAnalytics, val mappingOptions: () -> CartGoodsMappingOptions)

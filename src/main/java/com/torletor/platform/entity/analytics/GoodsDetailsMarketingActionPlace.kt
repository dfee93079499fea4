package com.torletor.platform.entity.analytics

enum class GoodsDetailsMarketingActionPlace

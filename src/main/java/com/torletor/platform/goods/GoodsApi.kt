package com.torletor.platform.goods

import com.lansatec.feature.api.Component

interface GoodsApi : Component

package com.torletor.platform.goods.details.content

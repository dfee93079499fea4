package com.torletor.platform.cms.constructor.places

interface CmsPlacesReloadMiddlewareFactory

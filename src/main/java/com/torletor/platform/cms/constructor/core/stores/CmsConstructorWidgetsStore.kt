package com.torletor.platform.cms.constructor.core.stores

/**
 * Shared runtime widgets store contract.
 */
internal interface CmsConstructorWidgetsStore :
    CmsConstructorWidgetsReader,
    CmsConstructorWidgetsWriter

package com.torletor.platform.cms.constructor.core.stores

/**
 * Shared runtime widgets store contract.
 */
interface CmsConstructorWidgetsStore :
    CmsConstructorWidgetsReader,
    CmsConstructorWidgetsWriter

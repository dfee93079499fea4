/*
 * Declares an empty interface with no members for widget payload sources.
 */
package com.torletor.platform.cms.constructor.core.repositories

interface CmsWidgetPayloadSource

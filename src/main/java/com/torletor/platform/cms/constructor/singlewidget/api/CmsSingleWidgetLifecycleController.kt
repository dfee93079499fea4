/*
 * Declares the lifecycle controller type for single widgets, with no members.
 */
package com.torletor.platform.cms.constructor.singlewidget.api

interface CmsSingleWidgetLifecycleController

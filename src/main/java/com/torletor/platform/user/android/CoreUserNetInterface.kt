/*
 * An empty interface type, injected into UserRepositoryImpl as netInterface.
 */
package com.torletor.platform.user.android

interface CoreUserNetInterface

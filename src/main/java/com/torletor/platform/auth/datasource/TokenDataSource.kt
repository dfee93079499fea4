/*
 * Member-less interface that is passed to AuthModule as a dependency type.
 */
package com.torletor.platform.auth.datasource

interface TokenDataSource

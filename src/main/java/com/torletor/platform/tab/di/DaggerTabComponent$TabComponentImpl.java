/*
 * Declares a class that implements TabApi and adds no members of its own.
 */
package com.torletor.platform.tab.di;

import com.torletor.platform.tab.TabApi;

public final class DaggerTabComponent$TabComponentImpl implements TabApi {
}

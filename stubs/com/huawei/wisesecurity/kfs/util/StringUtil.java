// Stand-in for a Huawei security SDK type, which no registry serves: the Dagger graph only names the type.
package com.huawei.wisesecurity.kfs.util;

public class StringUtil {
}

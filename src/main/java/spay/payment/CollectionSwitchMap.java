/*
 * Builds a static int table with one slot per entry of the values(2) array, where every slot stays
 * zero except index 1.
 */
package spay.payment;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

// Maps enum ordinals to switch cases.
public abstract class CollectionSwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[FieldType$Collection$EnumUnboxingSharedUtility.values(2).length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}

/*
 * Builds, once at class load, a public mutable table with one int slot per ParameterType value,
 * indexed by ordinal and holding case numbers 1 to 77. Slots not stored below keep the default 0,
 * so 0 means "no case" for that ordinal.
 */
package device.signals;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ParameterTypeOrdinals {
    /**
     * The length follows ParameterType.values(), and the highest index stored is 115, so the enum
     * must have at least 116 constants; an index at or past the length throws
     * ArrayIndexOutOfBoundsException while the class is initialised.
     */
    public static final int[] $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType = new int[ParameterType.values().length];

    static {
        // Every store sits in its own try that catches only NoSuchFieldError; any other error
        // thrown here escapes and fails class initialisation.
        try {
            // Case numbers follow the order of these stores, not of the indices: slot 88 gets 1
            // and slot 100 gets 2 before the low slots begin.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[88] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[100] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 1, 0 and 2 get 3, 4 and 5 in that order, so slot 0 maps to 4, not 3.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 3 and 4 are never set and stay 0; from slot 5 up to slot 17 each index i maps
            // to i + 1, for example slot 5 gives 6 and slot 17 gives 18.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 18 to 21 stay 0; slots 22 to 26 map to i − 3, for example 22 gives 19 and 26
            // gives 23.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[22] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[23] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[24] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[25] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[26] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 27 to 29 stay 0; slots 30 to 40 map to i − 6, for example 30 gives 24 and 40
            // gives 34.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[30] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[31] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[32] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[33] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[34] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[35] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[36] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[37] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[38] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[39] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[40] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 41 to 50 stay 0; slots 51 to 77 map to i − 16, for example 51 gives 35 and 77
            // gives 61.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[51] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[52] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[53] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[54] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[55] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[56] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[57] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[58] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[59] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[60] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[61] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[62] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[63] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[64] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[65] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[66] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[67] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[68] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[69] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[70] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[71] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[72] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[73] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[74] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[75] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[76] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[77] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            // Slot 78 stays 0; slots 79 to 87 map to i − 17, for example 79 gives 62 and 87 gives
            // 70, and slot 88 already holds 1 from the first store.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[79] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[80] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[81] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[82] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[83] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[84] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[85] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[86] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[87] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            // Beyond 88 only scattered slots are set: 103, 107 and 111 get 71, 72 and 73, and the
            // rest of 89 to 110 stay 0 apart from 100.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[103] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[107] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[111] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            // 113 is stored before 112, so 113 gets 74 and 112 gets 75; a reader must match these
            // exact values, not assume they rise with the index.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[113] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[112] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 114 and 115 get 76 and 77, the last values; any slot above 115 stays 0.
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[114] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$zone$bi$mobile$fingerprint$api$ParameterType[115] = 77;
        } catch (NoSuchFieldError e) {}
    }
}

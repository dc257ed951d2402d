// Stand-in for the beacon library's helpers (stubs/).
package com.kkmcn.kbeaconlib;

public class KBUtility {
    // "0x" followed by one or more hex digits
    public static boolean isHexString(String value) {
        return value != null && value.matches("0[xX][0-9a-fA-F]+");
    }

    // 8-4-4-4-12 hex digits, either case
    public static boolean isUUIDString(String value) {
        return value != null && value.matches(
                "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    }
}

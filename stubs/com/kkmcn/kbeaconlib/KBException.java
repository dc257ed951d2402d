// Stand-in for the beacon library's exception (stubs/).
package com.kkmcn.kbeaconlib;

public class KBException extends Exception {
    public KBException(String message) {
        super(message);
    }
}

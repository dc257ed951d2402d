// Stand-in for the beacon library's Eddystone URL advertisement (stubs/).
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAdvPacketEddyURL {
    private final String mUrl;
    private final int mRefTxPower;

    public KBAdvPacketEddyURL(String url, int refTxPower) {
        mUrl = url;
        mRefTxPower = refTxPower;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getRefTxPower() {
        return mRefTxPower;
    }
}

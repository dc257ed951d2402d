// Stand-in for the beacon library's Eddystone UID advertisement (stubs/).
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAdvPacketEddyUID {
    private final String mNid;
    private final String mSid;
    private final int mRefTxPower;

    public KBAdvPacketEddyUID(String nid, String sid, int refTxPower) {
        mNid = nid;
        mSid = sid;
        mRefTxPower = refTxPower;
    }

    public String getNid() {
        return mNid;
    }

    public String getSid() {
        return mSid;
    }

    public int getRefTxPower() {
        return mRefTxPower;
    }
}

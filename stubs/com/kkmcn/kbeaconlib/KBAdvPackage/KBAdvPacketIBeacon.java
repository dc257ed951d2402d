// Stand-in for the beacon library's iBeacon advertisement (stubs/).
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAdvPacketIBeacon {
    private final String mUuid;
    private final int mMajorID;
    private final int mMinorID;
    private final int mRefTxPower;

    public KBAdvPacketIBeacon(String uuid, int majorID, int minorID, int refTxPower) {
        mUuid = uuid;
        mMajorID = majorID;
        mMinorID = minorID;
        mRefTxPower = refTxPower;
    }

    public String getUuid() {
        return mUuid;
    }

    public int getMajorID() {
        return mMajorID;
    }

    public int getMinorID() {
        return mMinorID;
    }

    public int getRefTxPower() {
        return mRefTxPower;
    }
}

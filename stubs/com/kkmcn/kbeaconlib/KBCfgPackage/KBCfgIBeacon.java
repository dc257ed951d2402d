// Stand-in for the beacon library's iBeacon configuration (stubs/, type 4).
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgIBeacon {
    private String mUuid;

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}

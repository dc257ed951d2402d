// Stand-in for the beacon library's Eddystone UID configuration (stubs/, type 2): the namespace
// and serial ids as "0x" hex text.
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgEddyUID {
    private String mNid;
    private String mSid;

    public String getNid() {
        return mNid;
    }

    public void setNid(String nid) {
        mNid = nid;
    }

    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        mSid = sid;
    }
}

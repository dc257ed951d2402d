// Stand-in for the beacon library's Eddystone URL configuration (stubs/, type 16).
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgEddyURL {
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

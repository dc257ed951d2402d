package com.melvilia.kbeaconset;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last saved on/off state (1 or 0) of each beacon's triggers, by MAC and trigger type.
 */
public class SharePreferenceMgr {
    private SharedPreferences mPreferences;

    private SharePreferenceMgr(Context ctx) {
        mPreferences = ctx.getSharedPreferences("kbeacon_trigger", Context.MODE_PRIVATE);
    }

    public static SharePreferenceMgr shareInstance(Context ctx) {
        return new SharePreferenceMgr(ctx);
    }

    /**
     * The saved state, or -1 when none was saved.
     */
    public int getDeviceTrigger(String mac, int triggerType) {
        return mPreferences.getInt(mac + "_" + triggerType, -1);
    }

    public void setDeviceTrigger(String mac, int triggerType, int value) {
        mPreferences.edit().putInt(mac + "_" + triggerType, value).apply();
    }
}

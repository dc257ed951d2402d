// Stand-in for the beacon library's trigger configuration (stubs/): the trigger's type, its on/off
// state (1 or 0), how long the beacon advertises once fired, and its parameter.
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgTrigger {
    private int mTriggerType;
    private int mTriggerAction = 0;
    private int mTriggerAdvTime = 30;
    private Integer mTriggerPara;

    public int getTriggerType() {
        return mTriggerType;
    }

    public void setTriggerType(int triggerType) {
        mTriggerType = triggerType;
    }

    public int getTriggerAction() {
        return mTriggerAction;
    }

    public void setTriggerAction(int triggerAction) {
        mTriggerAction = triggerAction;
    }

    public int getTriggerAdvTime() {
        return mTriggerAdvTime;
    }

    public void setTriggerAdvTime(int triggerAdvTime) {
        mTriggerAdvTime = triggerAdvTime;
    }

    public Integer getTriggerPara() {
        return mTriggerPara;
    }

    public void setTriggerPara(Integer triggerPara) {
        mTriggerPara = triggerPara;
    }
}

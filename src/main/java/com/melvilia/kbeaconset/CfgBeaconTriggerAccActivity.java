package com.melvilia.kbeaconset;

import android.content.Intent;
import android.os.Bundle;

/**
 * Motion trigger screen. The trigger parameter (2 to 31) is edited in CfgBeaconTriggerMotionPara.
 */
public class CfgBeaconTriggerAccActivity extends CfgBeaconTriggerActivity {
    @Override
    public void initTriggerPara2DefaultIfNull() {
        if (mTiggerCfg.getTriggerPara() == null) {
            mTiggerCfg.setTriggerPara(5);
        }
    }

    @Override
    public void addTriggerParaEditField() {
        BeaconFieldDesc triggerParaField = new BeaconFieldDesc(this);
        triggerParaField.setFieldIntValue(BeaconFieldDesc.FieldType.FieldTriggerPara, mTiggerCfg.getTriggerPara());
        mFieldArray.add(triggerParaField);
    }

    @Override
    public void updateTriggerParaFromEdit(BeaconFieldDesc.FieldType field, Bundle bunde) {
        if (field == BeaconFieldDesc.FieldType.FieldTriggerPara) {
            mTiggerCfg.setTriggerPara(bunde.getInt("CFG_FIELD_VALUE"));
        }
    }

    @Override
    public String getTriggerName() {
        return getString(R.string.motion_trigger_title);
    }

    @Override
    public void startTriggerParaEditActivity(BeaconFieldDesc.FieldType field) {
        if (field == BeaconFieldDesc.FieldType.FieldTriggerPara) {
            Intent intent = new Intent(this, CfgBeaconTriggerMotionPara.class);
            intent.putExtra("CFG_FIELD_VALUE", mTiggerCfg.getTriggerPara());
            this.startActivityForResult(intent, 1);
        }
    }
}

/*
 * Specialises the generic trigger screen for a button trigger by filling in the hooks the base
 * class calls. It seeds a default parameter and adds one editable row for it. Choosing that row
 * opens a multiple-selection screen, and the value that comes back is stored. Every hook works on
 * the inherited mTiggerCfg, and the row goes into the inherited mFieldArray.
 */
package com.melvilia.kbeaconset;

import android.content.Intent;
import android.os.Bundle;

public class CfgBeaconTriggerBtnActivity extends CfgBeaconTriggerActivity{
    @Override
    public void initTriggerPara2DefaultIfNull(){
        // A configuration without a parameter gets 6, which equals 2 plus 4, the values paired
        // below with single click and double click.
        if(mTiggerCfg.getTriggerPara() == null){
            mTiggerCfg.setTriggerPara(6);
        }
    }

    @Override
    public void addTriggerParaEditField() {
        BeaconFieldDesc triggerParaField = new BeaconFieldDesc(this);
        triggerParaField.setFieldIntValue(BeaconFieldDesc.FieldType.FieldTriggerPara, mTiggerCfg.getTriggerPara());
        mFieldArray.add(triggerParaField);
    }

    @Override
    public void updateTriggerParaFromEdit(BeaconFieldDesc.FieldType field, Bundle bunde){
        if (field == BeaconFieldDesc.FieldType.FieldTriggerPara) {//edit button trigger para
            // The result carries the chosen value under the same key that was used to send the
            // current value out.
            int nTriggerType = bunde.getInt("CFG_FIELD_VALUE");
            mTiggerCfg.setTriggerPara(nTriggerType);
        }
    }

    @Override
    public String getTriggerName(){
        return getString(R.string.button_trigger_title);
    }

    @Override
    public void startTriggerParaEditActivity(BeaconFieldDesc.FieldType field){
        if (field == BeaconFieldDesc.FieldType.FieldTriggerPara) {//edit trigger para
            Intent intent = new Intent(this, CfgBeaconMultSelectionActivity.class);
            String[] titles = new String[] {getString(R.string.trigger_button_single_click),
                    getString(R.string.trigger_button_double_click),
                    getString(R.string.trigger_button_triple_click),
                    getString(R.string.trigger_button_hold)};
            // Each value lines up by index with a title in the array above, so 2 is single click,
            // 4 is double click, 8 is triple click and 1 is hold.
            int[] values = new int[] {2, 4, 8, 1};
            intent.putExtra("SELECTION_TITLES", titles);
            intent.putExtra("SELECTION_VALUES", values);
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("CFG_FIELD_VALUE", mTiggerCfg.getTriggerPara());
            intent.putExtra("SELECTION_INTRODUCTION", getString(R.string.trigger_button_para_help));
            // updateTriggerParaFromEdit only acts on a FieldTriggerPara result, which matches the
            // field type sent here.
            this.startActivityForResult(intent, 1);
        }
    }
}

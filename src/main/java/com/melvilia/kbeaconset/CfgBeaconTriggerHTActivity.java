/*
 * Configures a temperature and humidity trigger by filling in the hooks of the generic trigger
 * screen. createTriggerConfigurationInstance supplies a humidity trigger object.
 * initTriggerPara2DefaultIfNull casts the shared mTiggerCfg into mHumidityCfg and seeds defaults.
 * addTriggerParaEditField turns a four-bit condition mask into rows: the mask row always, plus one
 * row per set bit. Choosing a row opens either a multiple-selection screen for the mask or an
 * integer editor with per-field limits, and updateTriggerParaFromEdit writes the returned value
 * back by field type. mHumidityCfg is assigned only in the default-seeding hook, so the other
 * hooks rely on it running first.
 */
package com.melvilia.kbeaconset;

import android.content.Intent;
import android.os.Bundle;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgHumidityTrigger;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgTrigger;
import com.kkmcn.kbeaconlib.KBException;

public class CfgBeaconTriggerHTActivity extends CfgBeaconTriggerActivity{
    /**
     * This is the same object as the inherited mTiggerCfg, cast once so the humidity getters and
     * setters can be called directly.
     */
    KBCfgHumidityTrigger mHumidityCfg;

    @Override
    public KBCfgTrigger createTriggerConfigurationInstance() {
        // Returning the humidity subtype is what lets the cast in initTriggerPara2DefaultIfNull
        // succeed, as long as mTiggerCfg is the object created here.
        return new KBCfgHumidityTrigger();
    }

    @Override
    public void initTriggerPara2DefaultIfNull(){
        mHumidityCfg = (KBCfgHumidityTrigger)mTiggerCfg;
        // A mask of 0 selects no condition, so a fresh trigger shows only the mask row until the
        // user picks conditions.
        if(mHumidityCfg.getTriggerHtParaMask() == null){
            mHumidityCfg.setTriggerHtParaMask(0);
        }

        // The threshold setters can throw KBException. The exception is only printed, and any
        // defaults after the failing setter are skipped and stay null.
        try {
            if (mHumidityCfg.getTriggerTemperatureAbove() == null) {
                // The defaults are temperature above 60, temperature below -10, humidity above 80
                // and humidity below 20, each applied only where no value exists.
                mHumidityCfg.setTriggerTemperatureAbove(60);
            }

            if (mHumidityCfg.getTriggerTemperatureBelow() == null) {
                mHumidityCfg.setTriggerTemperatureBelow(-10);
            }

            if (mHumidityCfg.getTriggerHumidityAbove() == null) {
                mHumidityCfg.setTriggerHumidityAbove(80);
            }

            if (mHumidityCfg.getTriggerHumidityBelow() == null) {
                mHumidityCfg.setTriggerHumidityBelow(20);
            }
        }catch (KBException exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void addTriggerParaEditField(){
        // The mask was set to 0 during seeding when it was missing, so the bit tests below always
        // have a value to unbox.
        Integer nParaMask = mHumidityCfg.getTriggerHtParaMask();
        BeaconFieldDesc Field_ParaMask = new BeaconFieldDesc(this);
        Field_ParaMask.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconHumidityParaMask, nParaMask);
        // Worked example: a mask of 0x5 has bits 0x1 and 0x4 set, so it yields three rows in this
        // order: the mask, temperature above, humidity above.
        mFieldArray.add(Field_ParaMask);

        //temperature above
        if((nParaMask & 0x1) > 0){
            BeaconFieldDesc field = new BeaconFieldDesc(this);
            field.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconTemperatureAbove, mHumidityCfg.getTriggerTemperatureAbove());
            mFieldArray.add(field);
        }

        //temperature below
        if((nParaMask & 0x2) > 0){
            BeaconFieldDesc field = new BeaconFieldDesc(this);
            field.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconTemperatureBelow, mHumidityCfg.getTriggerTemperatureBelow());
            mFieldArray.add(field);
        }

        //Humidity above
        if((nParaMask & 0x4) > 0){
            BeaconFieldDesc field = new BeaconFieldDesc(this);
            field.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconHumidityAbove, mHumidityCfg.getTriggerHumidityAbove());
            mFieldArray.add(field);
        }

        //Humidity below
        if((nParaMask & 0x8) > 0){
            BeaconFieldDesc field = new BeaconFieldDesc(this);
            field.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconHumidityBelow, mHumidityCfg.getTriggerHumidityBelow());
            mFieldArray.add(field);
        }
    }

    @Override
    public void updateTriggerParaFromEdit(BeaconFieldDesc.FieldType field, Bundle bunde){
        // Each branch reads the returned value under "CFG_FIELD_VALUE". A field type not listed
        // here leaves the configuration untouched, and a KBException from a setter is only
        // printed.
        try {
            if (field == BeaconFieldDesc.FieldType.FieldBeaconHumidityParaMask) {//edit trigger condition mask
                int nParaMask = bunde.getInt("CFG_FIELD_VALUE");
                // A new mask only changes the stored bits here; which threshold rows appear is
                // decided whenever addTriggerParaEditField runs.
                mHumidityCfg.setTriggerHtParaMask(nParaMask);
            } else if (field == BeaconFieldDesc.FieldType.FieldBeaconTemperatureAbove) {
                int nVale = bunde.getInt("CFG_FIELD_VALUE");
                mHumidityCfg.setTriggerTemperatureAbove(nVale);
            } else if (field == BeaconFieldDesc.FieldType.FieldBeaconTemperatureBelow) {
                int nVale = bunde.getInt("CFG_FIELD_VALUE");
                mHumidityCfg.setTriggerTemperatureBelow(nVale);
            } else if (field == BeaconFieldDesc.FieldType.FieldBeaconHumidityAbove) {
                int nVale = bunde.getInt("CFG_FIELD_VALUE");
                mHumidityCfg.setTriggerHumidityAbove(nVale);
            } else if (field == BeaconFieldDesc.FieldType.FieldBeaconHumidityBelow) {
                int nVale = bunde.getInt("CFG_FIELD_VALUE");
                mHumidityCfg.setTriggerHumidityBelow(nVale);
            }
        }catch (KBException exception){
            exception.printStackTrace();
        }
    }

    @Override
    public String getTriggerName(){
        return getString(R.string.temp_humidity_trigger_title);
    }

    @Override
    public void startTriggerParaEditActivity(BeaconFieldDesc.FieldType field){
        if(field == BeaconFieldDesc.FieldType.FieldBeaconHumidityParaMask)
        {//edit trigger condition selection
            Intent intent = new Intent(this, CfgBeaconMultSelectionActivity.class);
            String[] paraSetItems = new String[] {getString(R.string.ht_trigger_temperature_above_title),
                    getString(R.string.ht_trigger_temperature_below_title),
                    getString(R.string.ht_trigger_humidity_above_title),
                    getString(R.string.ht_trigger_humidity_below_title)};
            // Each bit lines up by index with a title: 0x1 is temperature above, 0x2 temperature
            // below, 0x4 humidity above and 0x8 humidity below. These are the same bits that
            // addTriggerParaEditField tests.
            int[] paraSetVales = new int[] {0x1, 0x2, 0x4, 0x8};
            intent.putExtra("CFG_FIELD_VALUE", mHumidityCfg.getTriggerHtParaMask());
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("SELECTION_TITLES", paraSetItems);
            intent.putExtra("SELECTION_VALUES", paraSetVales);
            intent.putExtra("CFG_FIELD_ACTIVITY_TITLE", getString(R.string.ht_trigger_condition_title));
            intent.putExtra("SELECTION_INTRODUCTION", getString(R.string.ht_trigger_humidity_selection_notes));
            this.startActivityForResult(intent, 1);
        }
        else if(field == BeaconFieldDesc.FieldType.FieldBeaconTemperatureAbove)
        {//edit temperature above trigger parameter
            Intent intent = new Intent(this, CfgCommonIntegerEditActivity.class);
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("CFG_FIELD_VALUE", mHumidityCfg.getTriggerTemperatureAbove());
            // Both temperature thresholds are limited to -100 through 1000 in the integer editor,
            // and the hint and notes are sent empty.
            intent.putExtra("CFG_FIELD_MIN_VALUE", -100);
            intent.putExtra("CFG_FIELD_MAX_VALUE", 1000);
            intent.putExtra("CFG_FIELD_HINT", "");
            intent.putExtra("CFG_FIELD_NOTES", "");
            this.startActivityForResult(intent, 1);
        }
        else if(field == BeaconFieldDesc.FieldType.FieldBeaconTemperatureBelow)
        {//edit temperature below trigger parameter
            Intent intent = new Intent(this, CfgCommonIntegerEditActivity.class);
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("CFG_FIELD_VALUE", mHumidityCfg.getTriggerTemperatureBelow());
            intent.putExtra("CFG_FIELD_MIN_VALUE", -100);
            intent.putExtra("CFG_FIELD_MAX_VALUE", 1000);
            intent.putExtra("CFG_FIELD_HINT", "");
            intent.putExtra("CFG_FIELD_NOTES", "");
            this.startActivityForResult(intent, 1);
        }
        else if(field == BeaconFieldDesc.FieldType.FieldBeaconHumidityAbove)
        {//edit Humidity above trigger parameter
            Intent intent = new Intent(this, CfgCommonIntegerEditActivity.class);
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("CFG_FIELD_VALUE", mHumidityCfg.getTriggerHumidityAbove());
            // Both humidity thresholds are limited to 0 through 100.
            intent.putExtra("CFG_FIELD_MIN_VALUE", 0);
            intent.putExtra("CFG_FIELD_MAX_VALUE", 100);
            intent.putExtra("CFG_FIELD_HINT", "");
            intent.putExtra("CFG_FIELD_NOTES", "");
            this.startActivityForResult(intent, 1);
        }
        else if(field == BeaconFieldDesc.FieldType.FieldBeaconHumidityBelow)
        {//edit humidity below trigger parameter
            Intent intent = new Intent(this, CfgCommonIntegerEditActivity.class);
            intent.putExtra("CFG_FIELD_TYPE", field);
            intent.putExtra("CFG_FIELD_VALUE", mHumidityCfg.getTriggerHumidityBelow());
            intent.putExtra("CFG_FIELD_MIN_VALUE", 0);
            intent.putExtra("CFG_FIELD_MAX_VALUE", 100);
            intent.putExtra("CFG_FIELD_HINT", "");
            intent.putExtra("CFG_FIELD_NOTES", "");
            this.startActivityForResult(intent, 1);
        }
    }
}

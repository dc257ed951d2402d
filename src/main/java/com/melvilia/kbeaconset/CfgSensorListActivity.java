/*
 * Shows the sensors that the connected beacon reports as supported as a checkbox list, and returns
 * the chosen set as a bit mask. onCreate looks up the beacon from the "DEVICE_MAC_ADDRESS" extra.
 * initSesnorTypeList builds one BeaconFieldDesc per supported sensor, carrying its mask bit in
 * mTag. Names and checked states are copied into parallel arrays for CfgCheckboxAdapter. On save,
 * getSelectSensorType ORs the bits of the checked entries and returns them with field type
 * FieldBeaconSensorType. mFieldArray and mSensorCheckValue must stay in the same order, because
 * the index is what links a checkbox to its bit.
 */
package com.melvilia.kbeaconset;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgSensor;
import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

import java.util.ArrayList;

public class CfgSensorListActivity extends AppBaseActivity {
    private static final String LOG_TAG = "CfgSensorList";

    private KBeacon mBeaconDevice;
    private CfgCheckboxAdapter mListViewAdapter;
    public String mSensorTitleValue[];
    boolean [] mSensorCheckValue;
    /**
     * Bit 0x01 is the acceleration sensor and bit 0x02 is humidity/temperature, as assigned in
     * initSesnorTypeList.
     */
    int mSensorMask = 0;

    ListView mListView;
    private ArrayList<BeaconFieldDesc> mFieldArray = new ArrayList<>(10);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String macAddress = intent.getStringExtra("DEVICE_MAC_ADDRESS");
        // With no MAC address no beacon can be looked up, so the activity closes before any layout
        // is set.
        if (macAddress == null){
            finish();
            return;
        }
        KBeaconsMgr beaconMGR = KBeaconsMgr.sharedBeaconManager(this);
        mBeaconDevice = beaconMGR.getBeacon(macAddress);

        setContentView(R.layout.activity_cfg_beacon_single_sel);
        //init ui control list
        initSesnorTypeList();
        // Both arrays are sized from mFieldArray, so index i in each refers to the same sensor
        // row.
        mSensorTitleValue = new String[mFieldArray.size()];
        mSensorCheckValue = new boolean[mFieldArray.size()];
        for(int i=0; i<mFieldArray.size(); i++){
            mSensorTitleValue[i] = mFieldArray.get(i).getFieldName();
            // The field value is 1 for checked and 0 for unchecked, so "> 0" turns it back into a
            // boolean.
            mSensorCheckValue[i] = mFieldArray.get(i).getFieldBoolValue() > 0;
        }

        TextView listTips = findViewById(R.id.beaconListTips);
        listTips.setText("");

        mListView = findViewById(R.id.beaconListView);
        mListViewAdapter = new CfgCheckboxAdapter(this, mSensorTitleValue, mSensorCheckValue);
        mListView.setAdapter(mListViewAdapter);
    }

    public void initSesnorTypeList(){
        // configuration type 32: common settings
        KBCfgCommon beaconCfgRead = (KBCfgCommon) mBeaconDevice.getConfigruationByType(32);

        // configuration type 1: sensor settings
        KBCfgSensor sensorCfgRead = (KBCfgSensor) mBeaconDevice.getConfigruationByType(1);
        // Example: a stored mask of 0x03 checks both rows, if both sensors are supported; a mask
        // of 0x02 checks only humidity.
        Integer sensorMask = sensorCfgRead.getSensorType();

        mFieldArray.clear();
        //add 3-axial sensor field
        if (beaconCfgRead.isSupportAccSensor()){
            boolean isChecked = (sensorMask & 0x01) > 0;
            BeaconFieldDesc fieldDesc = new BeaconFieldDesc(this);
            fieldDesc.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconSensorTypeAcc, isChecked?1:0);
            // mTag holds the bit this row adds to the mask on save.
            fieldDesc.mTag = 0x01;
            mFieldArray.add(fieldDesc);
        }

        //add humidity/temperature field
        if (beaconCfgRead.isSupportHumiditySensor()){
            boolean isChecked = (sensorMask & 0x02) > 0;
            BeaconFieldDesc fieldDesc = new BeaconFieldDesc(this);
            fieldDesc.setFieldIntValue(BeaconFieldDesc.FieldType.FieldBeaconSensorTypeHumidity, isChecked?1:0);
            fieldDesc.mTag = 0x02;
            mFieldArray.add(fieldDesc);
        }
    }
    /**
     * Starts from 0 and ORs in only the rows shown. Example: rows [acc, humidity] with checks
     * [false, true] give 0x02. Bits of unsupported sensors are therefore always zero.
     */
    private void getSelectSensorType(){
        mSensorMask = 0;
        for (int i=0; i< mSensorCheckValue.length; i++){
            if (mSensorCheckValue[i]){
                mSensorMask |= (Integer)mFieldArray.get(i).mTag;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save){
            //save setting value
            getSelectSensorType();
            //return result
            Intent resultIntent = new Intent();
            resultIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldBeaconSensorType);
            // The mask goes back as an int extra, for the caller to write to the beacon.
            resultIntent.putExtra("CFG_FIELD_VALUE", mSensorMask);
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

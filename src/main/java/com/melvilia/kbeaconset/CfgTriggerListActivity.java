/*
 * Lists the triggers that a beacon's common configuration reports as supported, each with an
 * on/off state kept in shared preferences, and opens the matching trigger settings screen when a
 * row is tapped. onCreate finds the beacon by the MAC passed in the intent and hooks a
 * BeaconFieldAdapter to the ListView. The adapter reads its rows back through getFieldCount and
 * getField, both backed by mFieldArray. upateInitView rebuilds that array from the capability
 * bitmask, and onResume runs it again so changes made on the detail screens show on return. Each
 * row's mTag carries its capability bit, which onItemClick uses to choose the screen and passes on
 * as TRIGGER_TYPE.
 */
package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgTrigger;
import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

import java.util.ArrayList;

public class CfgTriggerListActivity extends AppBaseActivity implements CommonFieldAptInterface, AdapterView.OnItemClickListener{

    private final static String LOG_TAG = "CfgTriggerList";

    ListView mListView;
    private BeaconFieldAdapter mListViewAdapter;
    /**
     * Beacon looked up by MAC from the shared manager; every later method reads its configuration
     * and MAC from it.
     */
    private KBeacon mBeaconDevice;
    private ProgressDialog mProgressDialog;

    /**
     * Rows shown in the list, in display order; the adapter and onItemClick both index into this
     * same list, so positions match.
     */
    private ArrayList<BeaconFieldDesc> mFieldArray = new ArrayList<>(10);
    private ArrayList<KBCfgTrigger> mTriggerCfgList = new ArrayList<>(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MAC extra is required: without it the activity closes before any layout or beacon
        // lookup happens.
        String targetDevieMacAddress = super.getIntent().getStringExtra("DEVICE_MAC_ADDRESS");
        if(targetDevieMacAddress == null){
            this.finish();
            return;
        }

        setContentView(R.layout.activity_cfg_trigger_list);

        //get kbeacon
        KBeaconsMgr beaconsMgr = KBeaconsMgr.sharedBeaconManager(this);
        mBeaconDevice = beaconsMgr.getBeacon(targetDevieMacAddress);

        //set listview
        mListView = findViewById(R.id.triggerListView);
        mListViewAdapter =new BeaconFieldAdapter(this);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        // Builds the rows once here; onResume rebuilds them again right after on first start.
        this.upateInitView();
    }

    public void upateInitView(){

        //get trigger capability (32 = common configuration)
        KBCfgCommon commonCfg = (KBCfgCommon)mBeaconDevice.getConfigruationByType(32);
        // Bitmask of supported triggers; only bits 1, 2 and 8 produce rows. For example, 11 (bits
        // 1, 2 and 8) gives motion, button and humidity rows in that order, while 4 gives an empty
        // list.
        Integer triggerCapability = commonCfg.getTrigCapability();
        SharePreferenceMgr sharePreference = SharePreferenceMgr.shareInstance(this);
        String vString;

        // Clearing first keeps the repeated calls from onCreate and onResume from duplicating
        // rows.
        mFieldArray.clear();
        if ((triggerCapability & 1) > 0){
            //动作抓拍
            int value = sharePreference.getDeviceTrigger(mBeaconDevice.getMac(), 1);
            if(value != -1)
                vString = (value > 0)? this.getString(R.string.FEATURE_ON):this.getString(R.string.FEATURE_OFF);
            else
                vString = "";

            BeaconFieldDesc fieldBeaconMotionTrg = new BeaconFieldDesc(this);
            fieldBeaconMotionTrg.setFieldStringValue(BeaconFieldDesc.FieldType.FieldMotionTrigger, vString);
            // The tag holds the capability bit so onItemClick can route by it instead of by
            // position.
            fieldBeaconMotionTrg.mTag = 1;
            mFieldArray.add(fieldBeaconMotionTrg);
        }

        if ((triggerCapability & 2) > 0){
            //按键抓拍
            int value = sharePreference.getDeviceTrigger(mBeaconDevice.getMac(), 2);
            if(value != -1)
                vString = (value > 0)? this.getString(R.string.FEATURE_ON):this.getString(R.string.FEATURE_OFF);
            else
                vString = "";

            BeaconFieldDesc fieldBeaconBtnTrg = new BeaconFieldDesc(this);
            fieldBeaconBtnTrg.setFieldStringValue(BeaconFieldDesc.FieldType.FieldButtonTrigger, vString);
            fieldBeaconBtnTrg.mTag = 2;
            mFieldArray.add(fieldBeaconBtnTrg);
        }

        if ((triggerCapability & 8) > 0){
            int value = sharePreference.getDeviceTrigger(mBeaconDevice.getMac(), 8);
            if(value != -1)
                vString = (value > 0)? this.getString(R.string.FEATURE_ON):this.getString(R.string.FEATURE_OFF);
            else
                vString = "";

            BeaconFieldDesc fieldBeaconHumidityTrg = new BeaconFieldDesc(this);
            fieldBeaconHumidityTrg.setFieldStringValue(BeaconFieldDesc.FieldType.FieldHumidityTrigger, vString);
            fieldBeaconHumidityTrg.mTag = 8;
            mFieldArray.add(fieldBeaconHumidityTrg);
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        this.upateInitView();
        // The adapter must be told after the rebuild, or it keeps drawing the old row count and
        // values.
        mListViewAdapter.notifyDataSetChanged();
    }

    //click beacon item in the listview
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeaconFieldDesc beaconField = mFieldArray.get(position);
        if (beaconField == null) {
            Log.e(LOG_TAG, "beacon field not exist:" + position);
            return;
        }

        Class gotoPageClass;
        // Tag 8 opens the humidity/temperature screen, 1 the acceleration screen and 2 the button
        // screen; any other tag is ignored.
        if ((Integer)beaconField.mTag == 8)
            gotoPageClass = CfgBeaconTriggerHTActivity.class;
        else if ((Integer)beaconField.mTag == 1)
            gotoPageClass = CfgBeaconTriggerAccActivity.class;
        else if ((Integer)beaconField.mTag == 2)
            gotoPageClass = CfgBeaconTriggerBtnActivity.class;
        else
            return;

        Intent intent = new Intent(this, gotoPageClass);
        intent.putExtra("TRIGGER_MAC_PARA", mBeaconDevice.getMac());
        // The bit is passed as a plain int so the target screen knows which trigger type it edits.
        intent.putExtra("TRIGGER_TYPE", ((Integer)beaconField.mTag).intValue());
        startActivity(intent);
    }

    //--------------------trigger configruation interface----------------------------/
    @Override
    public int getFieldCount() {
        // Row count the adapter uses; it changes only when upateInitView rebuilds the list.
        return this.mFieldArray.size();
    }


    @Override
    public Object getField(int index) {
        return this.mFieldArray.get(index);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means no options menu is shown for this screen.
        return false;
    }
}

package com.melvilia.kbeaconset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgTrigger;
import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

import java.util.ArrayList;

/**
 * Base of the trigger pages. It lists the trigger's on/off state and advertising time, then the
 * rows the page adds for its parameter. Save stores the trigger on the beacon and its on/off state
 * in SharePreferenceMgr.
 */
public abstract class CfgBeaconTriggerActivity extends AppBaseActivity implements CommonFieldAptInterface, AdapterView.OnItemClickListener {
    private KBeacon mBeaconDevice;
    private int mTriggerType;
    private BeaconFieldAdapter mListViewAdapter;

    protected KBCfgTrigger mTiggerCfg;
    protected ArrayList<BeaconFieldDesc> mFieldArray = new ArrayList<>(10);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String macAddress = getIntent().getStringExtra("TRIGGER_MAC_PARA");
        if (macAddress == null) {
            finish();
            return;
        }
        mTriggerType = getIntent().getIntExtra("TRIGGER_TYPE", 0);
        mBeaconDevice = KBeaconsMgr.sharedBeaconManager(this).getBeacon(macAddress);

        // The trigger the beacon holds is edited, or a new one when it holds none of this type.
        mTiggerCfg = mBeaconDevice.getTriggerCfg(mTriggerType);
        if (mTiggerCfg == null) {
            mTiggerCfg = createTriggerConfigurationInstance();
            mTiggerCfg.setTriggerType(mTriggerType);
        }
        initTriggerPara2DefaultIfNull();
        setTitle(getTriggerName());

        setContentView(R.layout.activity_cfg_trigger_list);
        ListView listView = findViewById(R.id.triggerListView);
        mListViewAdapter = new BeaconFieldAdapter(this);
        listView.setAdapter(mListViewAdapter);
        listView.setOnItemClickListener(this);
        updateFieldList();
    }

    private void updateFieldList() {
        mFieldArray.clear();
        BeaconFieldDesc actionField = new BeaconFieldDesc(this);
        actionField.setFieldBoolValue(BeaconFieldDesc.FieldType.FieldTriggerAction, mTiggerCfg.getTriggerAction());
        mFieldArray.add(actionField);

        BeaconFieldDesc advTimeField = new BeaconFieldDesc(this);
        advTimeField.setFieldIntValue(BeaconFieldDesc.FieldType.FieldTriggerAdvTime, mTiggerCfg.getTriggerAdvTime());
        mFieldArray.add(advTimeField);

        addTriggerParaEditField();
        mListViewAdapter.notifyDataSetChanged();
    }

    public KBCfgTrigger createTriggerConfigurationInstance() {
        return new KBCfgTrigger();
    }

    public abstract void initTriggerPara2DefaultIfNull();

    public abstract void addTriggerParaEditField();

    public abstract void updateTriggerParaFromEdit(BeaconFieldDesc.FieldType field, Bundle bunde);

    public abstract String getTriggerName();

    public abstract void startTriggerParaEditActivity(BeaconFieldDesc.FieldType field);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeaconFieldDesc.FieldType field = mFieldArray.get(position).getFieldType();
        if (field == BeaconFieldDesc.FieldType.FieldTriggerAction) {
            mTiggerCfg.setTriggerAction(mTiggerCfg.getTriggerAction() > 0 ? 0 : 1);
            updateFieldList();
        } else if (field == BeaconFieldDesc.FieldType.FieldTriggerAdvTime) {
            Intent intent = new Intent(this, CfgBeaconTriggerAdvTime.class);
            intent.putExtra("CFG_FIELD_VALUE", mTiggerCfg.getTriggerAdvTime());
            startActivityForResult(intent, 1);
        } else {
            startTriggerParaEditActivity(field);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        BeaconFieldDesc.FieldType field = (BeaconFieldDesc.FieldType) data.getSerializableExtra("CFG_FIELD_TYPE");
        if (field == BeaconFieldDesc.FieldType.FieldTriggerAdvTime) {
            mTiggerCfg.setTriggerAdvTime(data.getIntExtra("CFG_FIELD_VALUE", mTiggerCfg.getTriggerAdvTime()));
        } else {
            updateTriggerParaFromEdit(field, data.getExtras());
        }
        updateFieldList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            mBeaconDevice.setTriggerCfg(mTiggerCfg);
            SharePreferenceMgr.shareInstance(this).setDeviceTrigger(mBeaconDevice.getMac(), mTriggerType,
                    mTiggerCfg.getTriggerAction() > 0 ? 1 : 0);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getFieldCount() {
        return mFieldArray.size();
    }

    @Override
    public Object getField(int index) {
        return mFieldArray.get(index);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}

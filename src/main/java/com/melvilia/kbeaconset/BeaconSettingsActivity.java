package com.melvilia.kbeaconset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyUID;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyURL;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgIBeacon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgSensor;
import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

import java.util.ArrayList;

/**
 * Lists the settings a beacon holds. Clicking a row opens its editor, and the editor's result is
 * set in the beacon's configuration.
 */
public class BeaconSettingsActivity extends AppBaseActivity implements CommonFieldAptInterface, AdapterView.OnItemClickListener {
    private KBeacon mBeaconDevice;
    private BeaconFieldAdapter mListViewAdapter;
    private ArrayList<BeaconFieldDesc> mFieldArray = new ArrayList<>(12);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String macAddress = getIntent().getStringExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS);
        if (macAddress == null) {
            finish();
            return;
        }
        mBeaconDevice = KBeaconsMgr.sharedBeaconManager(this).getBeacon(macAddress);
        setTitle(macAddress);

        setContentView(R.layout.activity_beacon_settings);
        ListView listView = findViewById(R.id.beaconFieldList);
        mListViewAdapter = new BeaconFieldAdapter(this);
        listView.setAdapter(mListViewAdapter);
        listView.setOnItemClickListener(this);
        updateFieldList();
    }

    private BeaconFieldDesc addField() {
        BeaconFieldDesc field = new BeaconFieldDesc(this);
        mFieldArray.add(field);
        return field;
    }

    /**
     * One row per value the configurations hold: the common settings always, then the iBeacon
     * (4), URL (16), UID (2) and sensor (1) configurations the beacon has, and the triggers when
     * it has any.
     */
    private void updateFieldList() {
        mFieldArray.clear();
        KBCfgCommon commonCfg = (KBCfgCommon) mBeaconDevice.getConfigruationByType(32);
        addField().setFieldStringValue(BeaconFieldDesc.FieldType.FieldName, commonCfg.getName());
        addField().setFieldFloatValue(BeaconFieldDesc.FieldType.FieldAdvPeriod, commonCfg.getAdvPeriod());
        addField().setFieldIntValue(BeaconFieldDesc.FieldType.FieldAdvFlag, commonCfg.getAdvFlag());
        addField().setFieldIntValue(BeaconFieldDesc.FieldType.FieldTxPower, commonCfg.getTxPower());
        addField().setFieldIntValue(BeaconFieldDesc.FieldType.FieldAdvChannelMask, commonCfg.getAdvChannelMask());

        KBCfgIBeacon iBeaconCfg = (KBCfgIBeacon) mBeaconDevice.getConfigruationByType(4);
        if (iBeaconCfg != null) {
            addField().setFieldStringValue(BeaconFieldDesc.FieldType.FieldBeaconUUID, iBeaconCfg.getUuid());
        }
        KBCfgEddyURL urlCfg = (KBCfgEddyURL) mBeaconDevice.getConfigruationByType(16);
        if (urlCfg != null) {
            addField().setFieldStringValue(BeaconFieldDesc.FieldType.FieldEddyUrl, urlCfg.getUrl());
        }
        KBCfgEddyUID uidCfg = (KBCfgEddyUID) mBeaconDevice.getConfigruationByType(2);
        if (uidCfg != null) {
            addField().setFieldHexValue(BeaconFieldDesc.FieldType.FieldEddyNid, uidCfg.getNid());
            addField().setFieldHexValue(BeaconFieldDesc.FieldType.FieldEddySid, uidCfg.getSid());
        }
        KBCfgSensor sensorCfg = (KBCfgSensor) mBeaconDevice.getConfigruationByType(1);
        if (sensorCfg != null) {
            addField().setFieldEnumValue(BeaconFieldDesc.FieldType.FieldBeaconSensorType, sensorCfg.getSensorType());
        }
        if (commonCfg.getTrigCapability() != 0) {
            addField().setFieldStringValue(BeaconFieldDesc.FieldType.FieldBeaconTrigger, "");
        }
        mListViewAdapter.notifyDataSetChanged();
    }

    private static Class<?> getEditorClass(BeaconFieldDesc.FieldType fieldType) {
        switch (fieldType) {
            case FieldName:
                return CfgBeaconEditNameActivity.class;
            case FieldAdvPeriod:
                return CfgBeaconAdvPrdActivity.class;
            case FieldAdvFlag:
                return CfgBeaconAdvFlagActivity.class;
            case FieldTxPower:
                return CfgBeaconTxPwrActivity.class;
            case FieldAdvChannelMask:
                return CfgBeaconAdvChannelActivity.class;
            case FieldBeaconUUID:
                return CfgIBeaconUUIDActivity.class;
            case FieldEddyUrl:
                return CfgBeaconUrlActivity.class;
            case FieldEddyNid:
                return CfgBeaconUidNamespaceIDActivity.class;
            case FieldEddySid:
                return CfgBeaconUIDSeralIDActivity.class;
            case FieldBeaconSensorType:
                return CfgSensorListActivity.class;
            default:
                return CfgTriggerListActivity.class;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeaconFieldDesc field = mFieldArray.get(position);
        Intent intent = new Intent(this, getEditorClass(field.getFieldType()));
        intent.putExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS, mBeaconDevice.getMac());
        intent.putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, field.getFieldType());
        if (field.getDataType() == BeaconFieldDesc.DataType.DataTypeFloat) {
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, field.getFieldFloatValue());
        } else if (field.getDataType() == BeaconFieldDesc.DataType.DataTypeString
                || field.getDataType() == BeaconFieldDesc.DataType.DataTypeHex) {
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, field.getFieldStringValue());
        } else {
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, field.getFieldIntValue());
        }
        if (field.getFieldType() == BeaconFieldDesc.FieldType.FieldTxPower) {
            KBCfgCommon commonCfg = (KBCfgCommon) mBeaconDevice.getConfigruationByType(32);
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE1, commonCfg.getMaxTxPower().intValue());
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE2, commonCfg.getMinTxPower().intValue());
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        BeaconFieldDesc.FieldType fieldType = (BeaconFieldDesc.FieldType) data.getSerializableExtra(BeaconFieldDesc.CFG_FIELD_TYPE);
        KBCfgCommon commonCfg = (KBCfgCommon) mBeaconDevice.getConfigruationByType(32);
        switch (fieldType) {
            case FieldName:
                commonCfg.setName(data.getStringExtra(BeaconFieldDesc.CFG_FIELD_VALUE));
                break;
            case FieldAdvPeriod:
                commonCfg.setAdvPeriod(data.getFloatExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
                break;
            case FieldAdvFlag:
                commonCfg.setAdvFlag(data.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
                break;
            case FieldTxPower:
                commonCfg.setTxPower(data.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
                break;
            case FieldAdvChannelMask:
                commonCfg.setAdvChannelMask(data.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
                break;
            case FieldBeaconUUID:
                ((KBCfgIBeacon) mBeaconDevice.getConfigruationByType(4)).setUuid(data.getStringExtra(BeaconFieldDesc.CFG_FIELD_VALUE));
                break;
            case FieldEddyUrl:
                ((KBCfgEddyURL) mBeaconDevice.getConfigruationByType(16)).setUrl(data.getStringExtra(BeaconFieldDesc.CFG_FIELD_VALUE));
                break;
            case FieldEddyNid:
                ((KBCfgEddyUID) mBeaconDevice.getConfigruationByType(2)).setNid(data.getStringExtra(BeaconFieldDesc.CFG_FIELD_VALUE));
                break;
            case FieldEddySid:
                ((KBCfgEddyUID) mBeaconDevice.getConfigruationByType(2)).setSid(data.getStringExtra(BeaconFieldDesc.CFG_FIELD_VALUE));
                break;
            case FieldBeaconSensorType:
                ((KBCfgSensor) mBeaconDevice.getConfigruationByType(1)).setSensorType(data.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
                break;
            default:
                break;
        }
        updateFieldList();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}

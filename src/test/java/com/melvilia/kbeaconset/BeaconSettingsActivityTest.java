package com.melvilia.kbeaconset;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyUID;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyURL;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgIBeacon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconSettingsActivityTest extends AppTestBase {
    private BeaconSettingsActivity mSettings;
    private ListView mFieldList;
    private Intent mStarted;

    private void openSettings(String mac) {
        mSettings = start(BeaconSettingsActivity.class, new Intent().putExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS, mac));
        mFieldList = mSettings.findViewById(R.id.beaconFieldList);
    }

    /** Clicks the settings row and runs the editor it starts, asserting which editor that is. */
    private <T extends Activity> T openEditor(int row, Class<T> editorClass) throws Exception {
        mStarted = clickRow(mSettings, mFieldList, row);
        assertEquals(editorClass.getName(), mStarted.getComponent().getClassName());
        return startIntent(mStarted);
    }

    private static String editText(Activity editor, int editId) {
        return ((EditText) editor.findViewById(editId)).getText().toString();
    }

    private KBCfgCommon commonCfg(String mac) {
        return (KBCfgCommon) mBeaconsMgr.getBeacon(mac).getConfigruationByType(32);
    }

    private static boolean shown(View row, int sectionId) {
        return row.findViewById(sectionId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherListsEachBeaconWithTheSectionsItSends() throws Exception {
        ListView list = StartApp.startLauncher().findViewById(R.id.beaconDeviceList);
        assertEquals(2, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Lobby", ((TextView) first.findViewById(R.id.txt_beacon_adv_name)).getText().toString());
        assertEquals("1day 02:03:04", ((TextView) first.findViewById(R.id.txt_beacon_adv_time)).getText().toString());
        assertEquals("true true false false false", shown(first, R.id.beacon_ibeacon_type) + " " + shown(first, R.id.beacon_tlm_type)
                + " " + shown(first, R.id.beacon_uid_type) + " " + shown(first, R.id.beacon_url_type) + " " + shown(first, R.id.beacon_ksensor_type));

        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Battery: N/A", ((TextView) second.findViewById(R.id.txt_beacon_adv_battery_percent)).getText().toString());
        assertEquals("false false true true true true false", shown(second, R.id.beacon_ibeacon_type) + " " + shown(second, R.id.beacon_tlm_type)
                + " " + shown(second, R.id.beacon_uid_type) + " " + shown(second, R.id.beacon_url_type) + " " + shown(second, R.id.beacon_ksensor_type)
                + " " + shown(second, R.id.beacon_humidity_layout) + " " + shown(second, R.id.beacon_acc_layout));
    }

    @Test
    public void clickOnBeaconOpensItsSettings() throws Exception {
        Activity launcher = StartApp.startLauncher();
        Intent started = clickRow(launcher, launcher.findViewById(R.id.beaconDeviceList), 1);
        assertEquals(BeaconSettingsActivity.class.getName(), started.getComponent().getClassName());
        openSettings(started.getStringExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS));

        assertEquals(10, mFieldList.getAdapter().getCount());
        assertEquals("Cold room", rowValue(mFieldList, 0));
        assertEquals("1000.0", rowValue(mFieldList, 1));
        assertEquals("https://example.com", rowValue(mFieldList, 5));
        assertEquals("0x00112233445566778899", rowValue(mFieldList, 6));
        assertEquals("Humidity", rowValue(mFieldList, 8));
    }

    @Test
    public void editName() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconEditNameActivity editor = openEditor(0, CfgBeaconEditNameActivity.class);
        assertEquals("Lobby", editText(editor, R.id.beacon_edit_name));
        setText(editor, R.id.beacon_edit_name, "Hall");
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("Hall", rowValue(mFieldList, 0));
        assertEquals("Hall", commonCfg(StartApp.FIRST_MAC).getName());
    }

    @Test
    public void editAdvertisingPeriod() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconAdvPrdActivity editor = openEditor(1, CfgBeaconAdvPrdActivity.class);
        assertEquals("1000.0", editText(editor, R.id.beacon_edit_advPrd));
        clickButton(editor, R.id.beaconUuidList, 4, R.id.radio_single_ele_btn);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("500.0", rowValue(mFieldList, 1));
        assertEquals(500.0f, commonCfg(StartApp.FIRST_MAC).getAdvPeriod(), 0);
    }

    @Test
    public void periodRowRecycledFromAnotherPicksItsOwnPeriod() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconAdvPrdActivity editor = openEditor(1, CfgBeaconAdvPrdActivity.class);
        ListView list = editor.findViewById(R.id.beaconUuidList);
        View recycled = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(6, recycled, list).findViewById(R.id.radio_single_ele_btn).performClick();
        assertEquals("700", editText(editor, R.id.beacon_edit_advPrd));
    }

    @Test
    public void editAdvertisingFlag() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconAdvFlagActivity editor = openEditor(2, CfgBeaconAdvFlagActivity.class);
        clickButton(editor, R.id.beaconListView, 0, R.id.checkbox_multiple_ele);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("5", rowValue(mFieldList, 2));
        assertEquals(Integer.valueOf(0x05), commonCfg(StartApp.FIRST_MAC).getAdvFlag());
    }

    @Test
    public void editTxPower() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconTxPwrActivity editor = openEditor(3, CfgBeaconTxPwrActivity.class);
        // the beacon's minimum -40 adds the lowest row
        clickButton(editor, R.id.beaconTxPowerList, 7, R.id.radio_uuid_btn);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("-40", rowValue(mFieldList, 3));
        assertEquals(Integer.valueOf(-40), commonCfg(StartApp.FIRST_MAC).getTxPower());
    }

    @Test
    public void editAdvertisingChannels() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgBeaconAdvChannelActivity editor = openEditor(4, CfgBeaconAdvChannelActivity.class);
        clickButton(editor, R.id.beaconListView, 1, R.id.checkbox_multiple_ele);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("2", rowValue(mFieldList, 4));
        assertEquals(Integer.valueOf(0x02), commonCfg(StartApp.FIRST_MAC).getAdvChannelMask());
    }

    @Test
    public void editIBeaconUuid() throws Exception {
        openSettings(StartApp.FIRST_MAC);
        CfgIBeaconUUIDActivity editor = openEditor(5, CfgIBeaconUUIDActivity.class);
        // a row recycled from another position picks its own preset
        ListView list = editor.findViewById(R.id.beaconUuidList);
        list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list).findViewById(R.id.radio_uuid_btn).performClick();
        assertEquals("7777772E-6B6B-6D63-6E2E-636F6D000001", editText(editor, R.id.beacon_edit_uuid));
        clickButton(editor, R.id.beaconUuidList, 1, R.id.radio_uuid_btn);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("7777772E-6B6B-6D63-6E2E-636F6D000001", rowValue(mFieldList, 5));
        KBCfgIBeacon iBeaconCfg = (KBCfgIBeacon) mBeaconsMgr.getBeacon(StartApp.FIRST_MAC).getConfigruationByType(4);
        assertEquals("7777772E-6B6B-6D63-6E2E-636F6D000001", iBeaconCfg.getUuid());
    }

    @Test
    public void editUrl() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        CfgBeaconUrlActivity editor = openEditor(5, CfgBeaconUrlActivity.class);
        assertEquals("https://example.com", editText(editor, R.id.beacon_url_address));
        setText(editor, R.id.beacon_url_address, "https://example.org");
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("https://example.org", rowValue(mFieldList, 5));
        assertEquals("https://example.org", ((KBCfgEddyURL) mBeaconsMgr.getBeacon(StartApp.SECOND_MAC).getConfigruationByType(16)).getUrl());
    }

    @Test
    public void editNamespaceId() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        CfgBeaconUidNamespaceIDActivity editor = openEditor(6, CfgBeaconUidNamespaceIDActivity.class);
        setText(editor, R.id.beacon_input_value, "0xAABBCCDDEEFF00112233");
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("0xaabbccddeeff00112233", rowValue(mFieldList, 6));
        assertEquals("0xaabbccddeeff00112233", ((KBCfgEddyUID) mBeaconsMgr.getBeacon(StartApp.SECOND_MAC).getConfigruationByType(2)).getNid());
    }

    @Test
    public void editSerialId() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        CfgBeaconUIDSeralIDActivity editor = openEditor(7, CfgBeaconUIDSeralIDActivity.class);
        assertEquals("0xaabbccddeeff", editText(editor, R.id.beacon_input_value));
        setText(editor, R.id.beacon_input_value, "0x000000000007");
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("0x000000000007", rowValue(mFieldList, 7));
        assertEquals("0x000000000007", ((KBCfgEddyUID) mBeaconsMgr.getBeacon(StartApp.SECOND_MAC).getConfigruationByType(2)).getSid());
    }

    @Test
    public void editSensors() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        CfgSensorListActivity editor = openEditor(8, CfgSensorListActivity.class);
        clickButton(editor, R.id.beaconListView, 0, R.id.checkbox_multiple_ele);
        saveAndReturn(editor, mSettings, mStarted);
        assertEquals("Acc|Humidity", rowValue(mFieldList, 8));
        assertEquals(Integer.valueOf(0x03), ((KBCfgSensor) mBeaconsMgr.getBeacon(StartApp.SECOND_MAC).getConfigruationByType(1)).getSensorType());
    }

    @Test
    public void triggerRowOpensTheTriggerList() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        CfgTriggerListActivity triggers = openEditor(9, CfgTriggerListActivity.class);
        assertEquals(3, ((ListView) triggers.findViewById(R.id.triggerListView)).getAdapter().getCount());
    }

    @Test
    public void editorsRefuseMalformedValues() throws Exception {
        openSettings(StartApp.SECOND_MAC);
        Activity editor = openEditor(0, CfgBeaconEditNameActivity.class);
        setText(editor, R.id.beacon_edit_name, "");
        assertRefused(editor, editor.getString(R.string.BEACON_DEV_NAME_FMT_ERROR));

        editor = openEditor(1, CfgBeaconAdvPrdActivity.class);
        setText(editor, R.id.beacon_edit_advPrd, "50");
        assertRefused(editor, editor.getString(R.string.BEACON_ADV_PERIOD_FMT_ERROR));

        editor = openEditor(3, CfgBeaconTxPwrActivity.class);
        setText(editor, R.id.beacon_edit_tx_pwr, "5");
        assertRefused(editor, "The tx power must be -40 to 4 dBm.");

        editor = openEditor(4, CfgBeaconAdvChannelActivity.class);
        for (int i = 0; i < 3; i++) {
            clickButton(editor, R.id.beaconListView, i, R.id.checkbox_multiple_ele);
        }
        assertRefused(editor, editor.getString(R.string.beacon_adv_channel_mask_error));

        editor = openEditor(5, CfgBeaconUrlActivity.class);
        setText(editor, R.id.beacon_url_address, "ab");
        assertRefused(editor, editor.getString(R.string.EDDY_URL_FMT_ERROR));

        editor = openEditor(6, CfgBeaconUidNamespaceIDActivity.class);
        setText(editor, R.id.beacon_input_value, "0x0011223344556677889");
        assertRefused(editor, editor.getString(R.string.beacon_namespace_format_error));

        editor = openEditor(7, CfgBeaconUIDSeralIDActivity.class);
        setText(editor, R.id.beacon_input_value, "0xaabbccddeefg");
        assertRefused(editor, editor.getString(R.string.beacon_serial_format_error));

        openSettings(StartApp.FIRST_MAC);
        editor = openEditor(5, CfgIBeaconUUIDActivity.class);
        setText(editor, R.id.beacon_edit_uuid, "E2C56DB5-DFFB-48D2-B060-D0F5A71096E");
        assertRefused(editor, editor.getString(R.string.IBEACON_UUID_FMT_ERROR));
    }
}

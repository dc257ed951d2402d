/*
 * Robolectric tests that drive the trigger screens for the beacon at StartApp.SECOND_MAC and then
 * read the result back from that KBeacon. A test opens the list and clicks a row to start a
 * trigger page. It then clicks a page row to start an editor, types or checks a value and hands
 * the editor's result back to the page, then turns the trigger on and saves. List rows 0, 1 and 2
 * lead to the motion, button and temperature/humidity pages, whose settings land in trigger types
 * 1, 2 and 8. The last two tests start single editors directly from hand-built intents.
 */
package com.melvilia.kbeaconset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgHumidityTrigger;
import com.kkmcn.kbeaconlib.KBeacon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CfgTriggerListActivityTest extends AppTestBase {
    /**
     * Set by openTriggerList. The helpers below read these fields, so a test must call it before
     * using them; the last two tests never call it and leave them null.
     */
    private KBeacon mBeacon;
    private ActivityController<CfgTriggerListActivity> mListController;
    private ListView mTriggerList;

    private void openTriggerList() {
        // The beacon the screens are opened for; tests read the saved trigger settings back from
        // this object.
        mBeacon = mBeaconsMgr.getBeacon(StartApp.SECOND_MAC);
        Intent intent = new Intent().putExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS, StartApp.SECOND_MAC);
        // setup() takes the activity through create, start and resume, so the list is filled
        // before any row is read.
        mListController = Robolectric.buildActivity(CfgTriggerListActivity.class, intent).setup();
        mTriggerList = mListController.get().findViewById(R.id.triggerListView);
    }

    /** Opens the trigger page of the list's row, asserting which page it is. */
    private CfgBeaconTriggerActivity openTriggerPage(int row, Class<?> pageClass) throws Exception {
        // clickRow gives the intent that the row's click starts. Checking its target class before
        // starting it pins which page each row opens.
        Intent started = clickRow(mListController.get(), mTriggerList, row);
        assertEquals(pageClass.getName(), started.getComponent().getClassName());
        return startIntent(started);
    }

    /** Turns the page's trigger on, saves it and returns to the list. */
    private void turnOnAndSave(CfgBeaconTriggerActivity page, ListView pageList, int row) {
        // Row 0 of the trigger page is its on/off switch, and one click from the off state shows
        // "yes".
        clickRow(page, pageList, 0);
        assertEquals("yes", rowValue(pageList, 0));
        save(page);
        assertTrue(page.isFinishing());
        // The list sits behind the page, so it is paused and resumed to run its resume step again
        // before this trigger's row is read as "ON".
        mListController.pause().resume();
        assertEquals("ON", rowValue(mTriggerList, row));
    }

    /**
     * Clicks the checkbox inside the row at position on a multi-selection screen, which toggles
     * that option.
     */
    private static void clickBox(Activity selection, int position) {
        clickButton(selection, R.id.beaconListView, position, R.id.checkbox_multiple_ele);
    }

    @Test
    public void motionTrigger() throws Exception {
        openTriggerList();
        // Before the motion trigger is set, its list row shows empty text.
        assertEquals("", rowValue(mTriggerList, 0));
        CfgBeaconTriggerActivity page = openTriggerPage(0, CfgBeaconTriggerAccActivity.class);
        ListView pageList = page.findViewById(R.id.triggerListView);

        // Row 2 of the motion page opens the parameter editor. After 10 is saved, the page row
        // shows 10 and the saved type-1 trigger holds 10.
        Intent started = clickRow(page, pageList, 2);
        CfgBeaconTriggerMotionPara editor = startIntent(started);
        setText(editor, R.id.beacon_edit_trigger_para, "10");
        saveAndReturn(editor, page, started);
        assertEquals("10", rowValue(pageList, 2));

        turnOnAndSave(page, pageList, 0);
        assertEquals(Integer.valueOf(10), mBeacon.getTriggerCfg(1).getTriggerPara());
    }

    @Test
    public void buttonTrigger() throws Exception {
        openTriggerList();
        CfgBeaconTriggerActivity page = openTriggerPage(1, CfgBeaconTriggerBtnActivity.class);
        ListView pageList = page.findViewById(R.id.triggerListView);

        // the default 6 checks single (2) and double (4) click; unchecking single and checking hold (1) gives 5
        Intent started = clickRow(page, pageList, 2);
        CfgBeaconMultSelectionActivity selection = startIntent(started);
        clickBox(selection, 0);
        clickBox(selection, 3);
        saveAndReturn(selection, page, started);
        assertEquals("5", rowValue(pageList, 2));

        turnOnAndSave(page, pageList, 1);
        // The saved type-2 trigger holds the same mask 5 that the page row showed.
        assertEquals(Integer.valueOf(5), mBeacon.getTriggerCfg(2).getTriggerPara());
    }

    @Test
    public void temperatureHumidityTrigger() throws Exception {
        openTriggerList();
        CfgBeaconTriggerActivity page = openTriggerPage(2, CfgBeaconTriggerHTActivity.class);
        ListView pageList = page.findViewById(R.id.triggerListView);
        // There are three rows before any condition is chosen. Row 2 opens the condition
        // selection, and each checked condition adds one threshold row after it, so checking box 0
        // gives 4 rows.
        assertEquals(3, pageList.getAdapter().getCount());

        Intent started = clickRow(page, pageList, 2);
        CfgBeaconMultSelectionActivity selection = startIntent(started);
        clickBox(selection, 0);
        saveAndReturn(selection, page, started);
        assertEquals(4, pageList.getAdapter().getCount());

        // Row 3 is the threshold that box 0 added, edited in the shared integer editor. The final
        // asserts show that box 0 is mask bit 1, temperature above, now 70.
        started = clickRow(page, pageList, 3);
        CfgCommonIntegerEditActivity editor = startIntent(started);
        setText(editor, R.id.beacon_input_value, "70");
        saveAndReturn(editor, page, started);
        assertEquals("70", rowValue(pageList, 3));

        turnOnAndSave(page, pageList, 2);
        KBCfgHumidityTrigger trigger = (KBCfgHumidityTrigger) mBeacon.getTriggerCfg(8);
        assertEquals(Integer.valueOf(1), trigger.getTriggerHtParaMask());
        assertEquals(Integer.valueOf(70), trigger.getTriggerTemperatureAbove());
    }

    @Test
    public void triggerAdvertisingTime() throws Exception {
        openTriggerList();
        CfgBeaconTriggerActivity page = openTriggerPage(1, CfgBeaconTriggerBtnActivity.class);
        ListView pageList = page.findViewById(R.id.triggerListView);

        Intent started = clickRow(page, pageList, 1);
        CfgBeaconTriggerAdvTime editor = startIntent(started);
        setText(editor, R.id.beacon_trigger_adv_time, "120");
        saveAndReturn(editor, page, started);
        assertEquals("120", rowValue(pageList, 1));
        // Saving the page without touching its switch still stores the new advertising time of 120
        // on the type-2 trigger.
        save(page);
        assertEquals(120, mBeacon.getTriggerCfg(2).getTriggerAdvTime());
    }

    @Test
    public void humidityPageListsOnlyTheMaskedThresholds() throws Exception {
        openTriggerList();
        // A fresh trigger with mask 0x4 | 0x1 = 5 is set on the beacon before the page opens, so
        // the page builds its rows from this mask rather than from an edit.
        KBCfgHumidityTrigger trigger = new KBCfgHumidityTrigger();
        trigger.setTriggerType(8);
        trigger.setTriggerHtParaMask(0x4 | 0x1);
        mBeacon.setTriggerCfg(trigger);
        CfgBeaconTriggerActivity page = openTriggerPage(2, CfgBeaconTriggerHTActivity.class);
        ListView pageList = page.findViewById(R.id.triggerListView);

        // Two mask bits add two threshold rows to the three fixed ones: bit 0x1 gives temperature
        // above at row 3 and bit 0x4 gives humidity above at row 4. Neither threshold was set on
        // the trigger, so 60 and 80 are what the page shows for unset values.
        assertEquals(5, pageList.getAdapter().getCount());
        assertEquals(BeaconFieldDesc.FieldType.FieldBeaconTemperatureAbove, ((BeaconFieldDesc) pageList.getAdapter().getItem(3)).getFieldType());
        assertEquals("60", rowValue(pageList, 3));
        assertEquals(BeaconFieldDesc.FieldType.FieldBeaconHumidityAbove, ((BeaconFieldDesc) pageList.getAdapter().getItem(4)).getFieldType());
        assertEquals("80", rowValue(pageList, 4));
    }

    @Test
    public void selectionMaskInGivesCheckedRowsAndCheckedRowsGiveMaskOut() throws Exception {
        // The selection screen gets titles, one int value per title, the field type and the
        // current mask as extras; the mask going in is 5.
        Intent intent = new Intent()
                .putExtra(BeaconFieldDesc.SELECTION_TITLES, new String[] {"a", "b", "c"})
                .putExtra(BeaconFieldDesc.SELECTION_VALUES, new int[] {0x1, 0x6, 0x8})
                .putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, BeaconFieldDesc.FieldType.FieldTriggerPara)
                .putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0x4 | 0x1);
        CfgBeaconMultSelectionActivity selection = start(CfgBeaconMultSelectionActivity.class, intent);
        ListView list = selection.findViewById(R.id.beaconListView);
        boolean[] checked = new boolean[3];
        for (int i = 0; i < 3; i++) {
            // getView with no recycled view builds each row from the adapter, so the box state
            // read is the one the adapter sets for that position.
            checked[i] = ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkbox_multiple_ele)).isChecked();
        }
        // 0x6 is only half set in 0x5, so its row starts unchecked
        assertTrue(checked[0] && !checked[1] && !checked[2]);

        // Checking row 2 adds 0x8, while row 1 stays unchecked, so the 0x4 from the input mask is
        // dropped: 5 goes in and 9 comes out.
        clickBox(selection, 2);
        save(selection);
        Intent result = shadowOf(selection).getResultIntent();
        assertEquals(0x1 | 0x8, result.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0));
        // The field type sent in comes back with the result alongside the new mask.
        assertEquals(BeaconFieldDesc.FieldType.FieldTriggerPara, result.getSerializableExtra(BeaconFieldDesc.CFG_FIELD_TYPE));
    }

    @Test
    public void triggerEditorsRefuseValuesOutOfRange() {
        // These editors start with no extras, and each refuses an out-of-range value with its own
        // message.
        CfgBeaconTriggerMotionPara motion = start(CfgBeaconTriggerMotionPara.class, new Intent());
        setText(motion, R.id.beacon_edit_trigger_para, "32");
        assertRefused(motion, motion.getString(R.string.trigger_motion_sensor_para_error));

        CfgBeaconTriggerAdvTime advTime = start(CfgBeaconTriggerAdvTime.class, new Intent());
        setText(advTime, R.id.beacon_trigger_adv_time, "9");
        assertRefused(advTime, advTime.getString(R.string.trigger_adv_time_input_error));

        // This editor takes its range from the extras, so 101 is refused as one past the max of
        // 100.
        Intent intent = new Intent()
                .putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, BeaconFieldDesc.FieldType.FieldBeaconHumidityAbove)
                .putExtra(BeaconFieldDesc.CFG_FIELD_MIN_VALUE, 0)
                .putExtra(BeaconFieldDesc.CFG_FIELD_MAX_VALUE, 100);
        CfgCommonIntegerEditActivity integer = start(CfgCommonIntegerEditActivity.class, intent);
        setText(integer, R.id.beacon_input_value, "101");
        assertRefused(integer, integer.getString(R.string.DEVICE_SENSOR_INPUT_INVALID));
    }
}

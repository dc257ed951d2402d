package com.melvilia.kbeaconset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBeaconsMgr;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers shared by the screen tests: the start's two beacons in range, row clicks, Save and results. */
abstract class AppTestBase {
    KBeaconsMgr mBeaconsMgr;

    @Before
    public void placeBeacons() {
        mBeaconsMgr = KBeaconsMgr.sharedBeaconManager(RuntimeEnvironment.getApplication());
        mBeaconsMgr.clearBeacons();
        StartApp.placeBeacons(mBeaconsMgr);
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Runs the activity that the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startIntent(Intent intent) throws ClassNotFoundException {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Clicks a row through the list and returns the intent it started, or null. */
    static Intent clickRow(Activity activity, ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the check box or radio button of a list row, as a touch does. */
    static void clickButton(Activity activity, int listId, int position, int buttonId) {
        ListView list = activity.findViewById(listId);
        CompoundButton button = list.getAdapter().getView(position, null, list).findViewById(buttonId);
        button.setPressed(true);
        button.performClick();
    }

    static String rowValue(ListView listView, int position) {
        return ((BeaconFieldDesc) listView.getAdapter().getItem(position)).getFieldUIString();
    }

    static void setText(Activity editor, int editId, String text) {
        ((EditText) editor.findViewById(editId)).setText(text);
    }

    static void save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
    }

    /** Saves the editor and hands its result to the screen that started it. */
    static void saveAndReturn(Activity editor, Activity caller, Intent started) {
        save(editor);
        assertTrue(editor.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** A refused value: the error dialog shows, the editor stays open and sets no result. */
    static void assertRefused(Activity editor, String message) {
        save(editor);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertFalse(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        dialog.dismiss();
    }
}

/*
 * Edits the advertising time after a trigger, in whole seconds. onCreate fills the text box from
 * the "CFG_FIELD_VALUE" extra. The save menu item parses the text, checks it against the range 10
 * to 7200 and hands it back to the caller in the result intent.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

public class CfgBeaconTriggerAdvTime extends AppBaseActivity {
    EditText mFieldEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cfg_trigger_adv_time);
        mFieldEdit = findViewById(R.id.beacon_trigger_adv_time);

        Intent intent = getIntent();
        // Falls back to 30 when the caller passed no value.
        int nAdvTime = intent.getIntExtra("CFG_FIELD_VALUE", 30);
        mFieldEdit.setText(String.valueOf(nAdvTime));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nMenuId = item.getItemId();

        if (nMenuId == R.id.menu_save) {
            String strAdvTime = mFieldEdit.getText().toString();
            int advTimeSec;
            try {
                // Empty text, a lone sign, or digits beyond the int range all throw here, so they
                // are rejected by the same range check as other bad input.
                advTimeSec = Integer.valueOf(strAdvTime);
            } catch (NumberFormatException e) {
                //not a number, reported as out of range below
                advTimeSec = Integer.MIN_VALUE;
            }
            // Both bounds are inclusive: 10 and 7200 are accepted, while 9 and 7201 raise the
            // dialog.
            if(advTimeSec < 10 || advTimeSec > 7200) {
                new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(R.string.trigger_adv_time_input_error)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                // Returning true keeps the screen open with the typed text, so the user can
                // correct it.
                return true;
            }

            // The field type travels back with the value, so the calling screen can tell which
            // setting this result belongs to.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldTriggerAdvTime);
            returnIntent.putExtra("CFG_FIELD_VALUE", advTimeSec);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

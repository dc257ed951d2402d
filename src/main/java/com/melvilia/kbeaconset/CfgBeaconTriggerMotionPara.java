/*
 * Edits the motion trigger parameter as an integer. onCreate shows the caller's value, which
 * defaults to 1. Saving accepts only whole numbers from 2 to 31 and returns the number as a
 * FieldTriggerPara result; any other input brings up an error dialog and keeps the screen open.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

public class CfgBeaconTriggerMotionPara extends AppBaseActivity {
    EditText mFieldEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cfg_trigger_para);
        mFieldEdit = findViewById(R.id.beacon_edit_trigger_para);

        Intent intent = getIntent();
        int nPara = intent.getIntExtra("CFG_FIELD_VALUE", 1);
        mFieldEdit.setText(String.valueOf(nPara));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nMenuId = item.getItemId();

        if (nMenuId == R.id.menu_save) {
            String strMotinPara = mFieldEdit.getText().toString();
            int nMotinPara;
            try {
                // Empty text, non-digits and numbers beyond the int range all throw here and then
                // fail the range check below.
                nMotinPara = Integer.valueOf(strMotinPara);
            } catch (NumberFormatException e) {
                //not a number, reported as out of range below
                nMotinPara = Integer.MIN_VALUE;
            }

            // Both bounds are inclusive, so 2 and 31 pass while 1 and 32 are rejected.
            if(nMotinPara < 2 || nMotinPara > 31) {
                new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(R.string.trigger_motion_sensor_para_error)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                return true;
            }

            Intent returnIntent = new Intent();
            // This result is tagged with the same generic FieldTriggerPara type that the button
            // trigger uses for its parameter.
            returnIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldTriggerPara);
            returnIntent.putExtra("CFG_FIELD_VALUE", nMotinPara);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

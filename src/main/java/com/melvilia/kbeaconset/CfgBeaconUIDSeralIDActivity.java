/*
 * Edits a serial identifier as hexadecimal text. onCreate shows the caller's current value with a
 * tip. Saving lowercases the input, requires exactly 14 hexadecimal characters, and returns the
 * result as a FieldEddySid value.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBUtility;

public class CfgBeaconUIDSeralIDActivity extends AppBaseActivity {
    EditText mFieldEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cfg_ibeacon_input);
        mFieldEdit = findViewById(R.id.beacon_input_value);

        Intent intent = getIntent();
        String strSerialID = intent.getStringExtra("CFG_FIELD_VALUE");
        mFieldEdit.setText(strSerialID);

        TextView tipView = findViewById(R.id.beacon_input_tip);
        tipView.setText(R.string.cfg_beacon_serialid_tip);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nMenuId = item.getItemId();

        if (nMenuId == R.id.menu_save) {
            // Lowercasing happens before the check, so upper- and lowercase hex digits are both
            // accepted and the caller always receives lowercase.
            String strEdit = mFieldEdit.getText().toString().toLowerCase();
            // The length is tested first, so an empty box or one holding 13 or 15 characters is
            // rejected before the hex test runs. Fourteen hex characters make 7 bytes.
            if(strEdit.length() != 14 || !KBUtility.isHexString(strEdit)) {
                new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(R.string.beacon_serial_format_error)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                // Returning true keeps the screen open so the user can correct the input.
                return true;
            }

            Intent returnIntent = new Intent();
            returnIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldEddySid);
            returnIntent.putExtra("CFG_FIELD_VALUE", strEdit);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

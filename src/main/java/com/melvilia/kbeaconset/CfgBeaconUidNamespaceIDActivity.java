package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBUtility;

/**
 * Edits a namespace id as hex text and returns it to the calling activity as a FieldEddyNid
 * result.
 */
public class CfgBeaconUidNamespaceIDActivity extends AppBaseActivity {

    EditText mFieldEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_ibeacon_input);

        //input field for the namespace id
        mFieldEdit = findViewById(R.id.beacon_input_value);

        //get filed value from previous activity by intent
        Intent intent = getIntent();
        String fieldValue = intent.getStringExtra("CFG_FIELD_VALUE");
        //init field edit text
        mFieldEdit.setText(fieldValue);

        //init tip
        TextView tipView = findViewById(R.id.beacon_input_tip);
        tipView.setText(R.string.cfg_beacon_namespace_tip);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            //save if the namespace id format valid
            String strNamespaceId = mFieldEdit.getText().toString();
            // Lowercased before validation, so upper-case hex is accepted and the returned value
            // is always lower case.
            strNamespaceId = strNamespaceId.toLowerCase();
            // Exactly 22 characters, all hex, are required. Anything else shows an error and keeps
            // the edit open.
            if((strNamespaceId.length() != 22) || !KBUtility.isHexString(strNamespaceId)){
                new AlertDialog.Builder(this,R.style.AlertDialogStyle).setTitle(R.string.common_error_title)
                        .setMessage(R.string.beacon_namespace_format_error)
                        .setPositiveButton(R.string.Dialog_OK,null).show();
                // Returning true consumes the save item without finishing, so the user can correct
                // the text.
                return true;
            }

            //return the field type and value to the Activity which call it
            Intent intent = new Intent();
            intent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldEddyNid);
            intent.putExtra("CFG_FIELD_VALUE", strNamespaceId);

            setResult(Activity.RESULT_OK, intent);
            //close current activity
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

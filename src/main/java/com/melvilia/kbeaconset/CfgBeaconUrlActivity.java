package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Edits a URL and returns it to the calling activity as a FieldEddyUrl result.
 */
public class CfgBeaconUrlActivity extends AppBaseActivity {

    EditText mFieldEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_beacon_url);

        //input field for the url
        mFieldEdit = findViewById(R.id.beacon_url_address);

        //get filed value from previous activity by intent
        Intent intent = getIntent();
        String fieldValue = intent.getStringExtra("CFG_FIELD_VALUE");
        //init field edit text
        mFieldEdit.setText(fieldValue);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            //save if the url length is valid
            String strUrl = mFieldEdit.getText().toString();
            // Only the length is checked. Any text of 3 or more characters is returned unchanged,
            // with no trimming or case change.
            if(strUrl.length() < 3){
                new AlertDialog.Builder(this,R.style.AlertDialogStyle).setTitle(R.string.common_error_title)
                        .setMessage(R.string.EDDY_URL_FMT_ERROR)
                        .setPositiveButton(R.string.Dialog_OK,null).show();
                // Returning true consumes the save item without finishing, so the user can correct
                // the URL.
                return true;
            }

            //return the field type and value to the Activity which call it
            Intent intent = new Intent();
            intent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldEddyUrl);
            intent.putExtra("CFG_FIELD_VALUE", strUrl);

            setResult(Activity.RESULT_OK, intent);
            //close current activity
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

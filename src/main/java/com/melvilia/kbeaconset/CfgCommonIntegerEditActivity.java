package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

//Edit or input beacon interger parameter, the actvitiy can validate input value, input must without out of max value and min value
public class CfgCommonIntegerEditActivity extends AppBaseActivity {

    EditText mFieldEdit;

    //the parameter filed type
    private BeaconFieldDesc.FieldType mFieldType;
    //input value must not be larger than max field Value
    private int mMaxFieldValue = 0;
    //input value must not be less than min field Value
    private int mMinFieldValue = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_ibeacon_input);

        //input field for the value
        mFieldEdit = findViewById(R.id.beacon_input_value);

        //get parameter from previous activity by intent
        Intent intent = getIntent();
        //field type of current input configuration
        mFieldType = (BeaconFieldDesc.FieldType)intent.getSerializableExtra("CFG_FIELD_TYPE");
        // Without a field type the result cannot be labelled. The activity closes with no result
        // set, so the caller receives RESULT_CANCELED.
        if(mFieldType == null){
            finish();
            return;
        }
        //current value of the configration
        int iFieldValue = intent.getIntExtra("CFG_FIELD_VALUE",0);
        //maximum value of current configruation
        mMaxFieldValue = intent.getIntExtra("CFG_FIELD_MAX_VALUE", 0);
        //minimum value of current configuration
        mMinFieldValue = intent.getIntExtra("CFG_FIELD_MIN_VALUE", 0);

        //hint of parameter
        String fieldHint = intent.getStringExtra("CFG_FIELD_HINT");
        //set value and hint for UI
        mFieldEdit.setText(String.valueOf(iFieldValue));
        // The hint only shows after the user clears the field, because the text is always filled
        // with the current value (0 when the extra is missing).
        mFieldEdit.setHint(fieldHint);

        //field notes shown as tip
        String tipString = intent.getStringExtra("CFG_FIELD_NOTES");
        //init tip
        TextView tipView = findViewById(R.id.beacon_input_tip);
        tipView.setText(tipString);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            //check if the value valid, max or min value is correct
            Integer editFieldValue = null;
            try {
                // Empty text, spaces, decimals or values beyond the int range throw
                // NumberFormatException and leave editFieldValue null.
                editFieldValue = Integer.valueOf(mFieldEdit.getText().toString());
            } catch (NumberFormatException e) {
                //not a number, reported as invalid input below
            }
            // Both bounds are inclusive. With min 0 and max 100, 100 passes and 101 or -1 fail. If
            // the caller omits both bounds they default to 0, and only 0 is accepted.
            if((editFieldValue == null) || (editFieldValue > mMaxFieldValue) || (editFieldValue < mMinFieldValue) ){
                new  AlertDialog.Builder(this,R.style.AlertDialogStyle).setTitle(R.string.common_error_title)
                        .setMessage(R.string.DEVICE_SENSOR_INPUT_INVALID)
                        .setPositiveButton(R.string.Dialog_OK,null).show();
                return true;
            }

            //set the field type and it's value for return
            Intent intent = new Intent();
            intent.putExtra("CFG_FIELD_TYPE", mFieldType);
            intent.putExtra("CFG_FIELD_VALUE", editFieldValue);

            setResult(Activity.RESULT_OK, intent);
            //close current activity
            finish();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user choose the advertising-channel mask through three checkboxes and returns the new
 * mask to the calling activity. onCreate splits the incoming CFG_FIELD_VALUE into one boolean per
 * bit, and that same array is handed to the checkbox adapter. On save, getSelectAdvChannel
 * rebuilds the mask from the array, and the mask is validated before it goes into the result
 * Intent.
 */
package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

public class CfgBeaconAdvChannelActivity extends AppBaseActivity {
    ListView mListView;
    CfgCheckboxAdapter mListViewAdapter;

    int mAdvChannelMask = 0;
    /**
     * Indexes 0, 1 and 2 map to mask bits 0x4, 0x2 and 0x1, matching the label at the same index
     * in CfgLstValue.
     */
    boolean[] mAdvChannelArray = new boolean[3];
    public String[] CfgLstValue = new String[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1, whose low bits are all set, so all three boxes start checked.
        mAdvChannelMask = intent.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, -1);
        setContentView(R.layout.activity_cfg_beacon_single_sel);

        //copy the adv channel names in string array
        CfgLstValue[0] = getString(R.string.activity_cfg_adv_channel_37_off);
        CfgLstValue[1] = getString(R.string.activity_cfg_adv_channel_38_off);
        CfgLstValue[2] = getString(R.string.activity_cfg_adv_channel_39_off);

        // Example: a mask of 0x5 gives {true, false, true}.
        mAdvChannelArray[0] = (mAdvChannelMask & 0x4) > 0 ? true : false;
        mAdvChannelArray[1] = (mAdvChannelMask & 0x2) > 0 ? true : false;
        mAdvChannelArray[2] = (mAdvChannelMask & 0x1) > 0 ? true : false;

        TextView desView = findViewById(R.id.beaconListTips);
        desView.setText(R.string.beacon_adv_channel_description);

        //init Beacon List View
        mListView = findViewById(R.id.beaconListView);
        mListViewAdapter = new CfgCheckboxAdapter(this, CfgLstValue, mAdvChannelArray);
        mListView.setAdapter(mListViewAdapter);
    }

    private void getSelectAdvChannel() {
        // Starts from zero, so bits above 0x7 in the incoming mask are not carried into the
        // result; {false, true, true} yields 0x3.
        mAdvChannelMask = 0;
        if(mAdvChannelArray[0])
            mAdvChannelMask |= 0x4;
        if(mAdvChannelArray[1])
            mAdvChannelMask |= 0x2;
        if(mAdvChannelArray[2])
            mAdvChannelMask |= 0x1;
    }

    //菜单选择回调
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            this.getSelectAdvChannel();
            // All three bits set is refused: the dialog is shown, no result is set, the activity
            // stays open and the menu event is consumed.
            if((this.mAdvChannelMask & 0x7) == 0x7) {
                //alert to notify user to select valid value
                new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(R.string.beacon_adv_channel_mask_error)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                return true;
            }

            //setup result data
            Intent intent = new Intent();
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, BeaconFieldDesc.FieldType.FieldAdvChannelMask);
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, mAdvChannelMask);
            setResult(Activity.RESULT_OK, intent);

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

/*
 * Edits the advertisement flag value through two checkboxes and hands the result back to the
 * caller. onCreate reads two bits of CFG_FIELD_VALUE into the boolean array that is passed to the
 * checkbox adapter. On save, getSelectAdvFlag rebuilds the value from that array and returns it
 * under the FieldAdvFlag type.
 */
package com.melvilia.kbeaconset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

public class CfgBeaconAdvFlagActivity extends AppBaseActivity {
    ListView mListView;
    CfgCheckboxAdapter mListViewAdapter;

    int mAdvFlag = 0;
    /**
     * Index 0 maps to bit 0x01 and index 1 to bit 0x04, in the same order as the labels in
     * CfgLstValue.
     */
    boolean[] mAdvFlagArray = new boolean[2];
    public String[] CfgLstValue = new String[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1, which has both bits set, so both boxes start checked; 0x05
        // also checks both, while 0x01 checks only the first.
        this.mAdvFlag = intent.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, -1);
        setContentView(R.layout.activity_cfg_beacon_single_sel);

        //copy the adv flag names in string array
        CfgLstValue[0] = getString(R.string.activity_cfg_advflag_connectable);
        CfgLstValue[1] = getString(R.string.activity_cfg_advflag_auto_power);

        mAdvFlagArray[0] = (this.mAdvFlag & 0x01) > 0 ? true:false;
        mAdvFlagArray[1] = (this.mAdvFlag & 0x04) > 0 ? true:false;

        //init Description
        TextView desView = findViewById(R.id.beaconListTips);
        desView.setText(R.string.cfg_advflag_tip);

        //init Beacon List View
        mListView = findViewById(R.id.beaconListView);
        mListViewAdapter = new CfgCheckboxAdapter(this, CfgLstValue, mAdvFlagArray);
        mListView.setAdapter(mListViewAdapter);
    }


    private void getSelectAdvFlag() {
        // Only bits 0x1 and 0x4 are rebuilt; any other bit of the incoming value, such as 0x2, is
        // dropped from the result.
        mAdvFlag = 0;
        if(mAdvFlagArray[0])
            mAdvFlag |= 0x1;

        if(mAdvFlagArray[1])
            mAdvFlag |= 0x4;
    }

    //菜单选择回调
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            this.getSelectAdvFlag();

            //setup result data
            Intent intent = new Intent();
            // No combination is rejected here; even a value of 0, with both boxes cleared, is
            // returned.
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, BeaconFieldDesc.FieldType.FieldAdvFlag);
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, this.mAdvFlag);
            setResult(Activity.RESULT_OK, intent);

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

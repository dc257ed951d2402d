package com.melvilia.kbeaconset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Picks several values as a mask. SELECTION_TITLES and SELECTION_VALUES pair by index; a row starts
 * checked when its value's bits are set in CFG_FIELD_VALUE. Save returns the OR of the checked
 * rows' values.
 */
public class CfgBeaconMultSelectionActivity extends AppBaseActivity {
    ListView mListView;
    CfgCheckboxAdapter mListViewAdapter;

    BeaconFieldDesc.FieldType mFieldType;
    int[] mSelectionValues;
    boolean[] mSelectionChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String[] titles = intent.getStringArrayExtra(BeaconFieldDesc.SELECTION_TITLES);
        mSelectionValues = intent.getIntArrayExtra(BeaconFieldDesc.SELECTION_VALUES);
        mFieldType = (BeaconFieldDesc.FieldType) intent.getSerializableExtra(BeaconFieldDesc.CFG_FIELD_TYPE);
        int nMask = intent.getIntExtra(BeaconFieldDesc.CFG_FIELD_VALUE, 0);
        String activityTitle = intent.getStringExtra(BeaconFieldDesc.CFG_FIELD_ACTIVITY_TITLE);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        setContentView(R.layout.activity_cfg_beacon_single_sel);

        mSelectionChecked = new boolean[mSelectionValues.length];
        for (int i = 0; i < mSelectionValues.length; i++) {
            mSelectionChecked[i] = (nMask & mSelectionValues[i]) == mSelectionValues[i];
        }

        TextView desView = findViewById(R.id.beaconListTips);
        desView.setText(intent.getStringExtra(BeaconFieldDesc.SELECTION_INTRODUCTION));

        mListView = findViewById(R.id.beaconListView);
        mListViewAdapter = new CfgCheckboxAdapter(this, titles, mSelectionChecked);
        mListView.setAdapter(mListViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            int nMask = 0;
            for (int i = 0; i < mSelectionChecked.length; i++) {
                if (mSelectionChecked[i]) {
                    nMask |= mSelectionValues[i];
                }
            }

            Intent intent = new Intent();
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_TYPE, mFieldType);
            intent.putExtra(BeaconFieldDesc.CFG_FIELD_VALUE, nMask);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

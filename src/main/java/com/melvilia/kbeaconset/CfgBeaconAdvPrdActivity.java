/*
 * Edits a beacon advertising period, given and returned in milliseconds. onCreate loads the
 * incoming value and field type from the launching Intent into a text field, then fills a list of
 * preset periods and preselects the row matching the value. Tapping a preset row copies its text
 * into the field through onItemCheck. The save menu item parses and range-checks the field and
 * returns the value with the same field type as the activity result.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

public class CfgBeaconAdvPrdActivity extends AppBaseActivity implements CfgSingleElementAdapter.OnItemCheckListener
{
    ListView mListView;
    CfgSingleElementAdapter mListViewAdapter;

    /**
     * Preset periods shown with an "ms" suffix; onItemCheck indexes this array by list position,
     * so its order must match the rows.
     */
    public static String[] AdvPrdLstValue = new String[] { "100", "200", "300", "400", "500", "600", "700", "800", "900", "1000" };

    EditText mFieldEdit;
    BeaconFieldDesc.FieldType mFieldType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_beacon_advprd);
        mFieldEdit = findViewById(R.id.beacon_edit_advPrd);

        //获取广播周期数据
        Intent recvIntent = getIntent();
        // -1 marks a missing value, which leaves the field empty; String.valueOf renders 100 as
        // "100.0", which the save parser still accepts.
        float fieldVal = recvIntent.getFloatExtra("CFG_FIELD_VALUE", -1);
        if (fieldVal != -1)
        {
            mFieldEdit.setText(String.valueOf(fieldVal));
        }

        //获取field type
        mFieldType = (BeaconFieldDesc.FieldType)recvIntent.getSerializableExtra("CFG_FIELD_TYPE");
        // The save result echoes this type, so without it the activity closes before the list is
        // built and sets no result.
        if (mFieldType == null){
            finish();
            return;
        }

        //加载广播周期列表数据
        mListView = findViewById(R.id.beaconUuidList);
        mListViewAdapter = new CfgSingleElementAdapter(this, AdvPrdLstValue, "ms");
        mListView.setAdapter(mListViewAdapter);
        mListViewAdapter.setOnItemCheckListener(this);

        // The incoming value is passed even when it is -1; a row is preselected only if the
        // adapter reports a match.
        int index = mListViewAdapter.findEleIndexByValue(fieldVal);
        if (index != -1){
            mListViewAdapter.setSelectIndex(index);
        }
    }

    //list item选择回调函数
    @Override
    public void onItemCheck(int position)
    {
        // Positions beyond the array are ignored.
        if (position < AdvPrdLstValue.length)
        {
            mFieldEdit.setText(AdvPrdLstValue[position]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_save)
        {
            float  fAdvPrd;
            try
            {
                fAdvPrd = Float.valueOf(mFieldEdit.getText().toString());
            }
            catch (NumberFormatException e)
            {
                //非法输入按格式错误处理
                fAdvPrd = -1;
            }
            // Accepts 0 or 100 to 10000 inclusive: 50 and 10001 are rejected, while 0 and 10000
            // pass.
            if ((fAdvPrd < 100 && fAdvPrd != 0.0F) || (fAdvPrd > 10000))
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                dialog.setTitle(R.string.common_error_title)
                        .setMessage(R.string.BEACON_ADV_PERIOD_FMT_ERROR)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                // Returning here keeps the activity open with the text intact so it can be
                // corrected.
                return true;
            }

            Intent intent = new Intent();
            intent.putExtra("CFG_FIELD_TYPE", mFieldType);
            // Sent back as a float under the same key it arrived in.
            intent.putExtra("CFG_FIELD_VALUE", fAdvPrd);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user set transmit power either by typing a number or by checking a radio row from a
 * fixed list of levels. onCreate reads the current value and the device's maximum and minimum from
 * the intent, builds PowerLstValue, and attaches TxPwrFieldAdapter. The adapter draws one row per
 * level and tracks the checked row in mSelectIndex. Checking a row calls onItemChecked, which
 * copies that level into the text box. Saving parses the text box, checks it against the two
 * limits and returns it, so the text box rather than the list holds the saved value.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public class CfgBeaconTxPwrActivity extends AppBaseActivity {
    EditText mFieldEdit;
    ListView mListView;
    TxPwrFieldAdapter mListViewAdapter;

    /**
     * These defaults apply until onCreate replaces them with the caller's limits.
     */
    int mMaxTxPower = 4;
    int mMinTxPower = -20;

    public class PowerElement
    {
        public int mTxPower;
        public String mPowerDesc;
        public PowerElement(int nPower, String Desc){
            mTxPower = nPower;
            mPowerDesc = Desc;
        }
    }
    /**
     * The levels run from strongest to weakest, and each list position equals its adapter row
     * position.
     */
    public ArrayList<PowerElement> PowerLstValue = new ArrayList<>(10);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cfg_beacon_txpwr);
        mFieldEdit = findViewById(R.id.beacon_edit_tx_pwr);

        Intent intent = getIntent();
        int nTxPower = intent.getIntExtra("CFG_FIELD_VALUE", 0);

        mMaxTxPower = intent.getIntExtra("CFG_FIELD_VALUE1", 4);

        mMinTxPower = intent.getIntExtra("CFG_FIELD_VALUE2", -20);

        // The minimum is never allowed above -20, so a caller passing -10 still gets -20 and every
        // fixed entry down to -20 can be saved.
        if(mMinTxPower > -20){
            mMinTxPower = -20;
        }

        //highest power level is 5dBm or 4dBm depending on the device maximum
        PowerElement pwLvl1;
        // Any maximum other than 5, including a larger one, gives a top entry of 4.
        if(mMaxTxPower == 5) {
            pwLvl1 = new PowerElement(5, getString(R.string.cfg_tx_pwr_5dBm_tip));
        }else{
            pwLvl1 = new PowerElement(4, getString(R.string.cfg_tx_pwr_4dBm_tip));
        }
        PowerLstValue.add(pwLvl1);

        PowerElement pwLvl2 = new PowerElement(0, getString(R.string.cfg_tx_pwr_0dBm_tip));
        PowerLstValue.add(pwLvl2);

        PowerElement pwLvl3 = new PowerElement(-4, getString(R.string.cfg_tx_pwr_neg4dBm_tip));
        PowerLstValue.add(pwLvl3);

        PowerElement pwLvl4 = new PowerElement(-8, getString(R.string.cfg_tx_pwr_neg8dBm_tip));
        PowerLstValue.add(pwLvl4);

        PowerElement pwLvl5 = new PowerElement(-12, getString(R.string.cfg_tx_pwr_neg12dBm_tip));
        PowerLstValue.add(pwLvl5);

        PowerElement pwLvl6 = new PowerElement(-16, getString(R.string.cfg_tx_pwr_neg16dBm_tip));
        PowerLstValue.add(pwLvl6);

        PowerElement pwLvl7 = new PowerElement(-20, getString(R.string.cfg_tx_pwr_neg20dBm_tip));
        PowerLstValue.add(pwLvl7);

        // An eighth row appears only when the device goes below -20, and it carries the device's
        // own minimum. For example, -30 gives 4 or 5, 0, -4, -8, -12, -16, -20 and -30.
        if(mMinTxPower < -20) {
            PowerElement pwLvl8 = new PowerElement(mMinTxPower, getString(R.string.cfg_tx_pwr_neg30dBm_tip));
            PowerLstValue.add(pwLvl8);
        }

        mFieldEdit.setText(String.valueOf(nTxPower));

        //initialise tx power list
        mListView = findViewById(R.id.beaconTxPowerList);
        mListViewAdapter = new TxPwrFieldAdapter();
        mListView.setAdapter(mListViewAdapter);

        // A current value that matches no entry, such as 2, leaves mSelectIndex at -1, so no row
        // is checked while the text box still shows 2.
        int nSelectIndex = mListViewAdapter.findIndexByValue(nTxPower);
        if(nSelectIndex != -1){
            mListViewAdapter.setSelectedIndex(nSelectIndex);
        }
    }

    public void onItemChecked(int nSelectIndex){
        // Ignores positions past the end of the list.
        if(nSelectIndex < PowerLstValue.size()) {
            mFieldEdit.setText(String.valueOf(PowerLstValue.get(nSelectIndex).mTxPower));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nMenuId = item.getItemId();

        if (nMenuId == R.id.menu_save) {
            String strTxPower = mFieldEdit.getText().toString();
            int txPower;
            try {
                txPower = Integer.valueOf(strTxPower);
            } catch (NumberFormatException e) {
                //not a number, reported as out of range below
                txPower = Integer.MIN_VALUE;
            }

            // Typed values between list entries, such as -3, pass as long as they lie within the
            // minimum and maximum. The error text is filled with both limits.
            if(txPower < mMinTxPower || txPower > mMaxTxPower) {
                String strError = String.format(getString(R.string.BEACON_ADV_Pwr_lvls_ERROR), mMinTxPower, mMaxTxPower);
                new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(strError)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                return true;
            }

            Intent returnIntent = new Intent();
            returnIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldTxPower);
            returnIntent.putExtra("CFG_FIELD_VALUE", txPower);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class TxPwrFieldAdapter extends BaseAdapter {

        /**
         * A value of -1 means no row is checked.
         */
        int mSelectIndex = -1;

        /**
         * Scans in list order and returns the first row whose power equals the value, or -1 if
         * there is none.
         */
        int findIndexByValue(int nPwrValue){
            int nResultIndex = -1;
            for(int i = 0; i < PowerLstValue.size(); i++) {
                if(nPwrValue == PowerLstValue.get(i).mTxPower){
                    nResultIndex = i;
                    break;
                }
            }
            return nResultIndex;
        }
        TxPwrFieldAdapter(){
            super();
        }

        @Override
        public int getCount() {
            return PowerLstValue.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null instead of throwing.
            if(position >= PowerLstValue.size()){
                return null;
            }

            return PowerLstValue.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        void setSelectedIndex(int nSelIndex){
            mSelectIndex = nSelIndex;
        }

        class TxPwrViewHolder{
            TextView txPower;
            TextView powerDesc;
            RadioButton rdBtn;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TxPwrViewHolder holder = null;
            if(view == null){
                // A row is built only when there is no view to reuse, so its holder and click
                // listener are attached once and stay with the view as it is recycled.
                view = LayoutInflater.from(CfgBeaconTxPwrActivity.this).inflate(R.layout.list_tx_pwr_element, null);
                holder = new TxPwrViewHolder();
                holder.txPower = view.findViewById(R.id.field_tx_power);
                holder.powerDesc = view.findViewById(R.id.field_tx_power_desc);
                holder.rdBtn = view.findViewById(R.id.radio_uuid_btn);

                view.setTag(holder);
                holder.rdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position from the tag, so one listener per view serves
                        // whichever row that view currently shows.
                        mSelectIndex = (int)(v.getTag());
                        onItemChecked(mSelectIndex);
                        // Redraws every row, so the previously checked button is cleared and only
                        // the new one shows as checked.
                        notifyDataSetChanged();
                    }
                });
            }else{
                holder = (TxPwrViewHolder)view.getTag();
            }
            //recycled rows must carry their current position
            holder.rdBtn.setTag(position);

            if(position < PowerLstValue.size()) {
                holder.txPower.setText(String.valueOf(PowerLstValue.get(position).mTxPower) + "dBm");
                holder.powerDesc.setText(PowerLstValue.get(position).mPowerDesc);
            }

            // The checked state is set both ways because a reused view may still carry the check
            // from another row.
            if(mSelectIndex == position){
                holder.rdBtn.setChecked(true);
            }else{
                holder.rdBtn.setChecked(false);
            }

            return view;
        }
    }
}

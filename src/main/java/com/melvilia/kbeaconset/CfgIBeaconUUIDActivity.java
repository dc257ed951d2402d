/*
 * Lets the user set an iBeacon UUID, either by typing it or by picking one of two preset UUIDs
 * from a radio-button list, and returns it to the caller. onCreate fills the text field from the
 * "CFG_FIELD_VALUE" extra and checks the preset whose text matches it exactly. A radio-button tap
 * goes through the adapter to onItemChecked, which copies that preset into the field. The save
 * menu item checks the field with KBUtility.isUUIDString and returns it upper-cased as RESULT_OK.
 * The activity and the adapter share UUIDLstValue, and the adapter's mSelectIndex decides which
 * single row is checked.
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

import com.kkmcn.kbeaconlib.KBUtility;

public class CfgIBeaconUUIDActivity extends AppBaseActivity {

    ListView mListView;
    EditText mFieldEdit;
    UuidFieldAdapter mListViewAdapter;

    /**
     * Pairs a string resource id, shown as the row title, with the UUID text that is written into
     * the edit field when the row is picked.
     */
    public class UUIDElement
    {
        public int uuidType;
        public String uuidValue;
        public UUIDElement(int type, String value){
            this.uuidType = type;
            this.uuidValue = value;
        }
    };
    /**
     * Array order is row order: adapter positions and mSelectIndex index straight into this array.
     */
    public UUIDElement[] UUIDLstValue = {
            new UUIDElement(R.string.uuid_air_locate_name, "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0"),
            new UUIDElement(R.string.uuid_kkm_name, "7777772E-6B6B-6D63-6E2E-636F6D000001") };

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_ibeacon_uuid);

        mFieldEdit = findViewById(R.id.beacon_edit_uuid);

        Intent intent = getIntent();
        String fieldValue = intent.getStringExtra("CFG_FIELD_VALUE");
        mFieldEdit.setText(fieldValue);

        mListView = findViewById(R.id.beaconUuidList);
        mListViewAdapter = new UuidFieldAdapter();
        mListView.setAdapter(mListViewAdapter);

        // The match is exact and case-sensitive, so a custom or lower-case UUID leaves every row
        // unchecked, with mSelectIndex staying -1.
        int uuidIndex = mListViewAdapter.findUUIDIndexByValue(fieldValue);
        if (uuidIndex != -1){
            mListViewAdapter.setSelectedIndex(uuidIndex);
        }
    }

    /**
     * Called from the radio-button click listener; later hand edits to the field do not clear the
     * checked row.
     */
    public void onItemChecked(int index){
        if (index < UUIDLstValue.length){
            mFieldEdit.setText(UUIDLstValue[index].uuidValue);
        }
    }

    public class UuidFieldAdapter extends BaseAdapter {

        /**
         * -1 means no row is checked, because positions start at 0 and never equal it.
         */
        int mSelectIndex = -1;
        UuidFieldAdapter(){

        }

        int findUUIDIndexByValue(String uuidValue){
            for (int i=0; i<UUIDLstValue.length; i++){
                if (uuidValue.equals(UUIDLstValue[i].uuidValue)){
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount(){
            return UUIDLstValue.length;
        }

        @Override
        public Object getItem(int position){
            if (position > UUIDLstValue.length){
                return null;
            }
            return UUIDLstValue[position];
        }

        void setSelectedIndex(int index){
            mSelectIndex = index;
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            UUIDViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CfgIBeaconUUIDActivity.this).inflate(R.layout.list_uuid_element, null);

                holder = new UUIDViewHolder();
                holder.uuidTitle = convertView.findViewById(R.id.uuid_title);
                holder.uuidValue = convertView.findViewById(R.id.uuid_value);
                holder.rdBtn = convertView.findViewById(R.id.radio_uuid_btn);
                convertView.setTag(holder);

                //set radio button click event;
                holder.rdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the position last set in getView, so a recycled row
                        // reports the row it shows now, not the one it was inflated for.
                        mSelectIndex = (int) v.getTag();
                        onItemChecked(mSelectIndex);
                        // Redraws the visible rows so the previously checked button turns off,
                        // keeping a single selection.
                        notifyDataSetChanged();
                    }});
            }else{
                holder = (UUIDViewHolder)convertView.getTag();
            }
            //recycled rows must carry their current position
            holder.rdBtn.setTag(position);

            if (position < UUIDLstValue.length){
                holder.uuidTitle.setText(UUIDLstValue[position].uuidType);
                holder.uuidValue.setText(UUIDLstValue[position].uuidValue);
            }

            // Each bind sets the checked state explicitly, because a recycled view may still show
            // the state of the row it held before.
            if(mSelectIndex == position){
                holder.rdBtn.setChecked(true);
            }else{
                holder.rdBtn.setChecked(false);
            }
            return convertView;
        }

        class UUIDViewHolder{
            TextView uuidTitle;
            TextView uuidValue;
            RadioButton rdBtn;
        }
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save){
            //save setting value
            String uuidValue = mFieldEdit.getText().toString();
            // On invalid text an error dialog appears and the activity stays open, with the event
            // still consumed. Valid text is upper-cased, so "e2c5…" is returned as "E2C5…".
            if(KBUtility.isUUIDString(uuidValue)){
                //return result
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldBeaconUUID);
                resultIntent.putExtra("CFG_FIELD_VALUE", uuidValue.toUpperCase());
                setResult(RESULT_OK, resultIntent);
                finish();
            }else{
                new AlertDialog.Builder(this,R.style.AlertDialogStyle)
                        .setTitle(R.string.common_error_title)
                        .setMessage(R.string.IBEACON_UUID_FMT_ERROR)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                return true;
            }
            return true;
        }
        // Other menu items, such as the home button, go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Feeds a list view with one row per configuration field. Counts and items come from the
 * CommonFieldAptInterface passed in, and each row shows the label and display text of the
 * BeaconFieldDesc at that position. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.melvilia.kbeaconset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class BeaconFieldAdapter extends BaseAdapter {
    private CommonFieldAptInterface ctxAdapter;

    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView fieldName;
        TextView fieldValue;
        BeaconFieldDesc.FieldType fieldType;
    }

    public BeaconFieldAdapter(CommonFieldAptInterface c) {
        this.ctxAdapter = c;
    }

    @Override
    public int getCount() {
        return this.ctxAdapter.getFieldCount();

    }

    @Override
    public Object getItem(int position) {
        return this.ctxAdapter.getField(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder listItemView = null;
        if (convertView == null) {
            // Only a fresh row is inflated and given a holder; the else branch relies on every
            // recycled row carrying the tag set below.
            view = LayoutInflater.from(this.ctxAdapter.getActivityContext()).inflate(R.layout.beacon_ele_detail,null);

            listItemView = new ViewHolder();
            listItemView.fieldName = view.findViewById(R.id.fieldName);
            listItemView.fieldValue = view.findViewById(R.id.fieldValue);
            view.setTag(listItemView);
        } else {
            view = convertView;
            listItemView = (ViewHolder) view.getTag();
        }

        // The item is cast to BeaconFieldDesc, so getField must return that type, or null, for
        // every position below getCount.
        BeaconFieldDesc item = (BeaconFieldDesc)this.ctxAdapter.getField(position);
        if(item == null) {
            return null;
        }
        listItemView.fieldName.setText(item.getFieldName());
        listItemView.fieldValue.setText(item.getFieldUIString());
        listItemView.fieldType = item.getFieldType();

        return view;
    }
}

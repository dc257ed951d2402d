/*
 * A reusable single-choice list adapter over an array of value strings; each row shows its value
 * plus a unit suffix next to a radio button. Callers find the current value with a
 * findEleIndexByValue overload and pass the index to setSelectIndex. They get taps through the
 * optional OnItemCheckListener. mSelectIndex decides which row's button getView checks.
 */
package com.melvilia.kbeaconset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class CfgSingleElementAdapter extends BaseAdapter {

    class ViewHolder{
        TextView fieldValue;
        RadioButton rdBtn;
    }

    public interface OnItemCheckListener{
        public void onItemCheck(int index);
    }

    private Context mContext;
    private String [] mSingleEleArray;
    private String mElementUint;
    /**
     * -1 means no row is checked.
     */
    private int mSelectIndex = -1;
    OnItemCheckListener mListener;

    public CfgSingleElementAdapter(Context context, String[]elementArray, String unit){
        mContext = context;
        mSingleEleArray = elementArray;
        mElementUint = unit;
    }

    /**
     * Turns the float into the text form used by the array: whole numbers lose the ".0" (4.0f
     * becomes "4") and others keep their decimals (2.5f becomes "2.5"). The match is then an exact
     * string match, and -1 is returned when nothing matches.
     */
    public int findEleIndexByValue(float eleValue){
        int intValue = (int)eleValue;
        String eleString = (eleValue == intValue)?String.valueOf(intValue):String.valueOf(eleValue);
        for (int i=0; i<mSingleEleArray.length; i++){
            if(eleString.equals(mSingleEleArray[i])){
                return i;
            }
        }
        return -1;
    }

    /**
     * A null value matches no row and gives -1.
     */
    public int findEleIndexByValue(String strValue){
        if (strValue == null){
            return -1;
        }

        for (int i=0; i<mSingleEleArray.length; i++){
            if(strValue.equals(mSingleEleArray[i])){
                return i;
            }
        }
        return -1;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener){
        mListener = listener;
    }

    public void setSelectIndex(int selectIndex){
        mSelectIndex = selectIndex;
    }

    @Override
    public int getCount(){
        return mSingleEleArray.length;
    }

    @Override
    public Object getItem(int position){
        if (position > mSingleEleArray.length){
            return null;
        }
        return mSingleEleArray[position];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_single_element, null);
            holder = new ViewHolder();
            holder.fieldValue = convertView.findViewById(R.id.single_ele_value);
            holder.rdBtn = convertView.findViewById(R.id.radio_single_ele_btn);
            convertView.setTag(holder);

            //set radio button click event;
            holder.rdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the position set in getView, so recycled rows report their
                    // current row.
                    mSelectIndex = (int) v.getTag();
                    // The listener is optional; without one, the tap only moves the check mark.
                    if (mListener != null){
                        mListener.onItemCheck(mSelectIndex);
                    }
                    // Redraws the rows so only the new selection stays checked.
                    notifyDataSetChanged();
                }});
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        //recycled rows must carry their current position
        holder.rdBtn.setTag(position);

        if (position < mSingleEleArray.length){
            // The unit is added only for display, so element "4" with unit " s" shows "4 s".
            // findEleIndexByValue compares against the bare strings.
            String value = mSingleEleArray[position] + mElementUint;
            holder.fieldValue.setText(value);
        }

        // The checked state is set on every bind, because recycled views keep the state of their
        // previous row.
        if(mSelectIndex == position){
            holder.rdBtn.setChecked(true);
        }else{
            holder.rdBtn.setChecked(false);
        }
        return convertView;
    }
}

/*
 * Backs a list of rows, each a text label with a checkbox, from two parallel arrays. A checkbox
 * click writes straight into the caller's boolean array, so the caller reads the selections from
 * that same array afterward. The findEleIndexByValue methods find a row by exact label text, and
 * views are reused through a ViewHolder kept as the row's tag.
 */
package com.melvilia.kbeaconset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class CfgCheckboxAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mEleTitleArray;
    /**
     * Indexed in parallel with mEleTitleArray and changed in place, since the constructor keeps
     * the caller's array reference.
     */
    private boolean[] mEleCheckBoxArray;

    public CfgCheckboxAdapter(Context context, String[] eleTitleArray, boolean[] eleCheckBoxArray) {
        mContext = context;
        mEleTitleArray = eleTitleArray;
        mEleCheckBoxArray = eleCheckBoxArray;
    }

    /**
     * The int becomes its decimal text first, so 5 matches only a title equal to "5", not "05".
     * The first match wins on duplicate titles, and no match gives -1.
     */
    public int findEleIndexByValue(int eleValue){
        String strEleValue = String.valueOf(eleValue);
        for(int i = 0; i < mEleTitleArray.length; i ++){
            if(strEleValue.equals(mEleTitleArray[i])){
                return i;
            }
        }
        return -1;
    }

    public int findEleIndexByValue(String strEleValue){
        if(strEleValue == null){
            return -1;
        }

        for(int i = 0; i < mEleTitleArray.length; i ++){
            if(strEleValue.equals(mEleTitleArray[i])){
                return i;
            }
        }
        return -1;
    }

    public int getCount() {
        return mEleTitleArray.length;
    }

    public Object getItem(int postion) {
        // A position past the last title returns null instead of throwing.
        if (postion >= mEleTitleArray.length)
            return null;
        return mEleTitleArray[postion];
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_mutiple_element, null);
            holder = new ViewHolder();

            holder.fieldValue = convertView.findViewById(R.id.muitiple_ele_value);
            holder.chkFieldBtn = convertView.findViewById(R.id.checkbox_multiple_ele);

            convertView.setTag(holder);

            //监听CheckBox并根据原来的状态来设置新的状态
            holder.chkFieldBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                   {
                       // Calls to setChecked made while binding a recycled row also fire this
                       // listener, and isPressed skips them so they don't overwrite another
                       // position's state.
                       if(buttonView.isPressed()) {
                           //if State changed by user click, update checked state
                           int iPos = (int) buttonView.getTag();
                           if(iPos < mEleCheckBoxArray.length){
                               mEleCheckBoxArray[iPos] = isChecked;
                           }
                       }
                   }
            });
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        //the row view may be recycled, so bind the check box to the current position
        holder.chkFieldBtn.setTag(position);

        if(position < mEleTitleArray.length){
            holder.fieldValue.setText(mEleTitleArray[position]);
            holder.chkFieldBtn.setChecked(mEleCheckBoxArray[position]);
        }
        return convertView;
    }

    class ViewHolder{
        TextView fieldValue;
        CheckBox chkFieldBtn; //multiple selected check box
    }
}

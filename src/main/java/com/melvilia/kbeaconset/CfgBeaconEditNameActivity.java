/*
 * Edits the beacon device name. onCreate shows the incoming name in a text field, and the save
 * menu item checks its length before returning it as the activity result, tagged with the
 * FieldName type.
 */
package com.melvilia.kbeaconset;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

public class CfgBeaconEditNameActivity extends AppBaseActivity
{
    EditText mFieldEdit;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfg_beacon_name);
        mFieldEdit = findViewById(R.id.beacon_edit_name);

        //获取设备名称数据
        Intent recvIntent = getIntent();
        String fieldVal = recvIntent.getStringExtra("CFG_FIELD_VALUE");
        mFieldEdit.setText(fieldVal);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_save)
        {
            String  fieldName = mFieldEdit.getText().toString();
            // Rejects an empty name or one longer than 18 characters: an 18-character name passes
            // and a 19-character one fails. length counts UTF-16 units.
            if (fieldName.equals("") || fieldName.length() > 18){
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                dialog.setTitle(R.string.common_error_title)
                        .setMessage(R.string.BEACON_DEV_NAME_FMT_ERROR)
                        .setPositiveButton(R.string.Dialog_OK, null)
                        .show();
                // The error dialog leaves the screen open with the entered text unchanged.
                return true;
            }

            Intent intent = new Intent();
            // The field type is fixed here, unlike the period screen, which echoes the type it was
            // given.
            intent.putExtra("CFG_FIELD_TYPE", BeaconFieldDesc.FieldType.FieldName);
            intent.putExtra("CFG_FIELD_VALUE", fieldName);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

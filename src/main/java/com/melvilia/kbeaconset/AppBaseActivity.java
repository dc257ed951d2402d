package com.melvilia.kbeaconset;

import android.app.Activity;
import android.view.Menu;

/**
 * Base of every screen. It shows the Save item (R.id.menu_save) in the action bar, which each
 * editor handles in onOptionsItemSelected. A screen without it returns false from
 * onCreateOptionsMenu.
 */
public class AppBaseActivity extends Activity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }
}

/*
 * Lets an adapter read indexed field rows and get the hosting Activity.
 */
package com.melvilia.kbeaconset;

import android.app.Activity;

public interface CommonFieldAptInterface {


    public int getFieldCount();

    public Object getField(int index);

    public Activity getActivityContext();
}

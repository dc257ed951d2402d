/*
 * Read-only indexed access to a sequence of humidity history records.
 */
package com.melvilia.kbeaconset;

import com.kkmcn.kbeaconlib.KBSensorHistoryData.KBHumidityRecord;

public interface HTSensorDataInterface {
    int size();
    KBHumidityRecord get(int index);
}

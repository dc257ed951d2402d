package com.melvilia.kbeaconset;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

/**
 * Launcher screen: lists the beacons in range. Clicking a row opens that beacon's settings.
 */
public class MainActivity extends AppBaseActivity implements LeDeviceListAdapter.ListDataSource, AdapterView.OnItemClickListener {
    private KBeaconsMgr mBeaconsMgr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mBeaconsMgr = KBeaconsMgr.sharedBeaconManager(this);
        ListView listView = findViewById(R.id.beaconDeviceList);
        listView.setAdapter(new LeDeviceListAdapter(this, this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return mBeaconsMgr.getBeacons().length;
    }

    @Override
    public KBeacon getBeaconDevice(int index) {
        return mBeaconsMgr.getBeacons()[index];
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BeaconSettingsActivity.class);
        intent.putExtra(BeaconFieldDesc.DEVICE_MAC_ADDRESS, getBeaconDevice(position).getMac());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}

/*
 * Turns scanned beacons into list rows. The row count and the beacons come from a ListDataSource
 * supplied by the owner, so the adapter keeps no beacon list of its own. getView reuses rows
 * through a ViewHolder stored in the view's tag. It then fills in the name, RSSI, MAC and battery
 * and shows or hides one section for each advertisement packet type the beacon has. Each section
 * is set to VISIBLE or GONE on every bind, because a recycled row still carries the visibility
 * left by the beacon it showed before.
 */
package com.melvilia.kbeaconset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBAdvPackage.KBAccSensorValue;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyTLM;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyUID;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyURL;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketIBeacon;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketSensor;
import com.kkmcn.kbeaconlib.KBeacon;

import java.util.Locale;

public class LeDeviceListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to load every label and unit string.
     */
    private Context mContext;
    /**
     * Queried on every getCount, getItem and getView call, so the list always reflects what the
     * source holds at that moment.
     */
    private ListDataSource mDataSource;

    /**
     * Implemented by the owner; if getBeaconDevice returns null for a position, getView returns
     * null for that row.
     */
    public interface ListDataSource{
        public int getCount();
        public KBeacon getBeaconDevice(int index);
    }

    /**
     * Caches a row's child views after one findViewById pass, so binding a recycled row skips the
     * lookups.
     */
    class ViewHolder {
        TextView deviceName;
        TextView rssiState;
        TextView deviceMacAddr;
        TextView deviceBattery;

        LinearLayout deviceIBeaconLay;
        TextView deviceIBeaconUUID;
        TextView deviceIBeaconMajor;
        TextView deviceIBeaconMinor;
        TextView deviceIBeaconRefPower;

        LinearLayout deviceUidLay;
        TextView deviceUIDNid;
        TextView deviceUIDSid;
        TextView deviceUIDRefPower;

        LinearLayout deviceTLMLay;
        TextView deviceTLMTemperature;
        TextView deviceTLMBatteryLvl;
        TextView deviceTLMAdvCount;
        TextView deviceTLMAdvTime;

        LinearLayout deviceURLLay;
        TextView deviceURAddress;
        TextView deviceURLRefPower;

        LinearLayout deviceSensorLay;
        TextView deviceSensorVoltage;
        TextView deviceSensorTemp;

        LinearLayout deviceHumidityLay;
        TextView deviceSensorHumidity;
        LinearLayout deviceAccLay;
        TextView deviceSensorAcc;

    }

    public LeDeviceListAdapter(Context ctx, ListDataSource dataSource){

        mContext = ctx;
        mDataSource = dataSource;
    }

    @Override
    public int getCount() {
        // Row count comes straight from the data source.
        return mDataSource.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the beacon at that position, or whatever the source gives, including null.
        return mDataSource.getBeaconDevice(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids do not stay with a beacon when the source reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        View viewRet = null;
        ViewHolder viewHolder;

        // General ListView optimization code.
        if (convertView == null) {
            // A new row is inflated only when the ListView has no recycled view to offer; all
            // lookups below happen once per inflated row.
            viewRet = LayoutInflater.from(mContext).inflate(R.layout.listitem_device, null);
            viewHolder = new ViewHolder();

            viewHolder.deviceName = viewRet.findViewById(R.id.txt_beacon_adv_name);
            viewHolder.rssiState = viewRet.findViewById(R.id.txt_beacon_adv_rssi);
            viewHolder.deviceMacAddr = viewRet.findViewById(R.id.beacon_mac_address);
            viewHolder.deviceBattery = viewRet.findViewById(R.id.txt_beacon_adv_battery_percent);

            viewHolder.deviceTLMLay = viewRet.findViewById(R.id.beacon_tlm_type);
            viewHolder.deviceTLMAdvCount = viewRet.findViewById(R.id.txt_beacon_adv_count);
            viewHolder.deviceTLMAdvTime = viewRet.findViewById(R.id.txt_beacon_adv_time);
            viewHolder.deviceTLMBatteryLvl = viewRet.findViewById(R.id.txt_beacon_adv_battery_level);
            viewHolder.deviceTLMTemperature = viewRet.findViewById(R.id.txt_beacon_adv_temperature);

            viewHolder.deviceIBeaconLay = viewRet.findViewById(R.id.beacon_ibeacon_type);
            viewHolder.deviceIBeaconUUID = viewRet.findViewById(R.id.txt_beacon_adv_uuid);
            viewHolder.deviceIBeaconMajor = viewRet.findViewById(R.id.txt_beacon_adv_major);
            viewHolder.deviceIBeaconMinor = viewRet.findViewById(R.id.txt_beacon_adv_minor);
            viewHolder.deviceIBeaconRefPower = viewRet.findViewById(R.id.txt_beacon_ibeacon_ref_power);

            viewHolder.deviceURLLay = viewRet.findViewById(R.id.beacon_url_type);
            viewHolder.deviceURAddress = viewRet.findViewById(R.id.txt_beacon_adv_url);
            viewHolder.deviceURLRefPower = viewRet.findViewById(R.id.txt_beacon_url_ref_power);

            viewHolder.deviceUidLay = viewRet.findViewById(R.id.beacon_uid_type);
            viewHolder.deviceUIDNid = viewRet.findViewById(R.id.txt_beacon_adv_nid);
            viewHolder.deviceUIDSid = viewRet.findViewById(R.id.txt_beacon_adv_sid);
            viewHolder.deviceUIDRefPower = viewRet.findViewById(R.id.txt_beacon_uid_ref_power);

            viewHolder.deviceSensorLay = viewRet.findViewById(R.id.beacon_ksensor_type);
            viewHolder.deviceSensorVoltage = viewRet.findViewById(R.id.txt_beacon_adv_sensor_batt_level);
            viewHolder.deviceSensorTemp = viewRet.findViewById(R.id.txt_beacon_adv_sensor_temperature);

            viewHolder.deviceHumidityLay = viewRet.findViewById(R.id.beacon_humidity_layout);
            viewHolder.deviceSensorHumidity = viewRet.findViewById(R.id.txt_beacon_adv_sensor_humidity);

            viewHolder.deviceAccLay = viewRet.findViewById(R.id.beacon_acc_layout);
            viewHolder.deviceSensorAcc = viewRet.findViewById(R.id.txt_beacon_adv_sensor_acc);

            // Storing the holder in the tag is what lets the else branch recover it from a
            // recycled view.
            viewRet.setTag(viewHolder);

        } else {
            // Assumes every convertView was inflated above by this adapter, so its tag is a
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }

        KBeacon beaconDevice = mDataSource.getBeaconDevice(position);
        if (beaconDevice == null)
            return null;

        /* Beacon Name */
        if (beaconDevice.getName() != null && beaconDevice.getName().length() > 0) {
            viewHolder.deviceName.setText(beaconDevice.getName());
        } else {
            viewHolder.deviceName.setText(R.string.BEACON_INVALID_VALUE);
        }

        if (beaconDevice.getRssi() != null){
            // For example, an RSSI of -65 shows as "-65" followed by the BEACON_RSSI_UINT text.
            String rssi = beaconDevice.getRssi() + mContext.getString(R.string.BEACON_RSSI_UINT);
            viewHolder.rssiState.setText(rssi);
        } else {
            viewHolder.rssiState.setText(R.string.BEACON_INVALID_VALUE);
        }

        /* Beacon Mac Address */
        String address = mContext.getString(R.string.BEACON_MAC_ADDRESS) + beaconDevice.getMac();
        viewHolder.deviceMacAddr.setText(address);

        // Starts as label plus placeholder and is replaced only when a percentage is known; for
        // example, 80 gives label, "80", then the percent unit.
        String battery = mContext.getString(R.string.BEACON_BATTERY) + mContext.getString(R.string.BEACON_INVALID_VALUE);
        if (beaconDevice.getBatteryPercent() != null){
            battery = mContext.getString(R.string.BEACON_BATTERY) + beaconDevice.getBatteryPercent() +
                    mContext.getString(R.string.BEACON_BATTERY_PERCENT_UINT);
        }
        viewHolder.deviceBattery.setText(battery);

        // IBEACON Packet
        KBAdvPacketIBeacon advIBeacon = (KBAdvPacketIBeacon) beaconDevice.getAdvPacketByType(4);
        if (advIBeacon != null) {
            viewHolder.deviceIBeaconLay.setVisibility(View.VISIBLE);
            viewHolder.deviceIBeaconMajor.setText(String.valueOf(advIBeacon.getMajorID()));
            viewHolder.deviceIBeaconMinor.setText(String.valueOf(advIBeacon.getMinorID()));
            viewHolder.deviceIBeaconUUID.setText(advIBeacon.getUuid());
            String refPwr = advIBeacon.getRefTxPower() + mContext.getString(R.string.BEACON_RSSI_UINT);
            viewHolder.deviceIBeaconRefPower.setText(refPwr);
        } else {
            viewHolder.deviceIBeaconLay.setVisibility(View.GONE);
        }

        //UID packet
        KBAdvPacketEddyUID eddyAdvUid = (KBAdvPacketEddyUID) beaconDevice.getAdvPacketByType(2);
        if (eddyAdvUid != null) {
            viewHolder.deviceUidLay.setVisibility(View.VISIBLE);

            viewHolder.deviceUIDNid.setText(eddyAdvUid.getNid());
            viewHolder.deviceUIDSid.setText(eddyAdvUid.getSid());
            String refPwr = eddyAdvUid.getRefTxPower() + mContext.getString(R.string.BEACON_RSSI_UINT);
            viewHolder.deviceUIDRefPower.setText(refPwr);
        }else {
            viewHolder.deviceUidLay.setVisibility(View.GONE);
        }

        //TLM packet
        KBAdvPacketEddyTLM eddyAdvTlm = (KBAdvPacketEddyTLM) beaconDevice.getAdvPacketByType(8);
        if (eddyAdvTlm != null) {
            viewHolder.deviceTLMLay.setVisibility(View.VISIBLE);

            String tmpStr = eddyAdvTlm.getTemperature() + mContext.getString(R.string.BEACON_TEMP_UINT);
            viewHolder.deviceTLMTemperature.setText(tmpStr);

            viewHolder.deviceTLMBatteryLvl.setText(String.valueOf(eddyAdvTlm.getBatteryLevel()));
            viewHolder.deviceTLMAdvCount.setText(String.valueOf(eddyAdvTlm.getAdvCount()));

            //format string Xday HH:MM:SS
            KBAdvPacketEddyTLM.TLMElapseTime ets = eddyAdvTlm.getElapseTime();
            // For example, 2 days, 3 hours, 4 minutes and 5 seconds gives "2day 03:04:05";
            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            tmpStr = String.format(Locale.ENGLISH, "%dday %02d:%02d:%02d",
                    ets.days, ets.hours, ets.minutes, ets.second);
            viewHolder.deviceTLMAdvTime.setText(tmpStr);

        }  else {
            viewHolder.deviceTLMLay.setVisibility(View.GONE);
        }

        // KSensor Packet
        KBAdvPacketSensor sensorAdv = (KBAdvPacketSensor) beaconDevice.getAdvPacketByType(1);
        if (sensorAdv != null) {
            viewHolder.deviceSensorLay.setVisibility(View.VISIBLE);

            //spec sensor
            if (sensorAdv.getHumidity() != null){
                viewHolder.deviceHumidityLay.setVisibility(View.VISIBLE);

                String humidity = sensorAdv.getHumidity() + mContext.getString(R.string.BEACON_BATTERY_PERCENT_UINT);
                viewHolder.deviceSensorHumidity.setText(humidity);
            } else {
               viewHolder.deviceHumidityLay.setVisibility(View.GONE);
            }

            //acc sensor
            if (sensorAdv.getAccSensor() != null){
                viewHolder.deviceAccLay.setVisibility(View.VISIBLE);

                KBAccSensorValue accVal = sensorAdv.getAccSensor();
                // Placeholder used if the reading is null; otherwise, for example, 12, -3 and 1000
                // give "x:12; y:-3; z:1000".
                String stringVal = mContext.getString(R.string.BEACON_INVALID_VALUE);
                if (accVal != null)
                    stringVal = String.format(Locale.ENGLISH, "x:%d; y:%d; z:%d", accVal.xAis, accVal.yAis, accVal.zAis);
                viewHolder.deviceSensorAcc.setText(stringVal);
            } else {
                viewHolder.deviceAccLay.setVisibility(View.GONE);
            }

            String tmpStr = sensorAdv.getTemperature() + mContext.getString(R.string.BEACON_TEMP_UINT);
            viewHolder.deviceSensorTemp.setText(tmpStr);

            // Battery level is shown as a bare number with no unit appended.
            viewHolder.deviceSensorVoltage.setText(String.valueOf(sensorAdv.getBatteryLevel()));

        }  else {
            viewHolder.deviceSensorLay.setVisibility(View.GONE);
        }

        // URL Packet
        KBAdvPacketEddyURL eddyAdvUrl = (KBAdvPacketEddyURL) beaconDevice.getAdvPacketByType(16);
        if (eddyAdvUrl != null) {
            viewHolder.deviceURLLay.setVisibility(View.VISIBLE);
            viewHolder.deviceURAddress.setText(eddyAdvUrl.getUrl());
            String refPwr = eddyAdvUrl.getRefTxPower() + mContext.getString(R.string.BEACON_RSSI_UINT);
            viewHolder.deviceURLRefPower.setText(refPwr);
        }else {
            viewHolder.deviceURLLay.setVisibility(View.GONE);
        }

        // Returns the inflated or recycled row, now bound to this position's beacon.
        return viewRet;
    }
}

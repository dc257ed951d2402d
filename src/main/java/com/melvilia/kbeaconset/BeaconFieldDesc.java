/*
 * Holds one configurable beacon setting as a field kind (FieldType), a value kind (DataType) and
 * the value itself, and turns these into a localized label and a display string. Each
 * setFieldXxxValue call sets the field kind, stores the value in the int, float or string slot and
 * records its DataType. getFieldName reads the field kind to pick a string resource from the
 * Context, and getFieldUIString reads the DataType to format the matching slot. The config
 * activities use CFG_FIELD_TYPE and CFG_FIELD_VALUE as Intent extra names when they return an
 * edited value.
 */
package com.melvilia.kbeaconset;

import android.content.Context;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgSensor;

public class BeaconFieldDesc {
    /**
     * Used only to resolve string resources in getFieldName.
     */
    private Context mContext;
    /**
     * getFieldName has a case for each of these constants; a new constant added without a matching
     * case falls to the default and is labelled with the literal text "null".
     */
    public enum FieldType {
        FieldName,
        FieldAdvPeriod,
        FieldAdvFlag,
        FieldTxPower,
        FieldMeasurePwr,
        FieldAdvChannelMask,

        FieldBeaconType,
        FieldEddyUrl,
        FieldEddyNid,
        FieldEddySid,
        FieldBeaconUUID,
        FieldBeaconMajorID,
        FieldBeaconMinorID,

        FieldBeaconSensorType,
        FieldBeaconTrigger,
        FieldPassword,
        FieldDeviceInfo,

        FieldMotionTrigger,
        FieldButtonTrigger,
        FieldHumidityTrigger,
        FieldRingCommand,

        FieldTriggerType,
        FieldTriggerAction,
        FieldTriggerPara,
        FieldTriggerAdvMode,
        FieldTriggerAdvType,
        FieldTriggerAdvTime,
        FieldTriggerAdvInterval,
        FieldBeaconDFU,
        FieldBeaconTLMInterval,

        FieldBeaconHtSensorData,
        FieldBeaconSensorTypeAcc,
        FieldBeaconSensorTypeHumidity,
        FieldBeaconMeasureInterval,
        FieldBeaconTempSaveThd,
        FieldBeaconHumiditySaveThd,
        FieldBeaconHistory,
        FieldBeaconHumidityParaMask,
        FieldBeaconTemperatureAbove,
        FieldBeaconTemperatureBelow,
        FieldBeaconHumidityAbove,
        FieldBeaconHumidityBelow
    }
    /**
     * Each value is set by exactly one setter below, and it decides which storage slot
     * getFieldUIString formats.
     */
    public enum DataType {
        DataTypeInt,
        DataTypeFloat,
        DataTypeString,
        DataTypeHex,
        DataTypePassword,
        DataTypeEnum,
        DataTypeBool;
    }

    /**
     * Key names for values passed between screens; the adv channel and adv flag activities put
     * CFG_FIELD_TYPE and CFG_FIELD_VALUE into their result Intent.
     */
    public final static String CFG_FIELD_VALUE1 = "CFG_FIELD_VALUE1";
    public final static String CFG_FIELD_VALUE2 = "CFG_FIELD_VALUE2";
    public final static String CFG_FIELD_VALUE3 = "CFG_FIELD_VALUE3";
    public final static String CFG_FIELD_TYPE = "CFG_FIELD_TYPE";
    public final static String CFG_FIELD_VALUE = "CFG_FIELD_VALUE";
    public final static String CFG_FIELD_HINT = "CFG_FIELD_HINT";
    public final static String CFG_FIELD_NOTES = "CFG_FIELD_NOTES";
    public final static String CFG_FIELD_MIN_VALUE = "CFG_FIELD_MIN_VALUE";
    public final static String CFG_FIELD_MAX_VALUE = "CFG_FIELD_MAX_VALUE";
    public final static String CFG_FIELD_ACTIVITY_TITLE = "CFG_FIELD_ACTIVITY_TITLE";
    public final static String ACTIVITY_VIEW_TITLES = "ACTIVITY_VIEW_TITLES";
    public final static String SELECTION_TITLES = "SELECTION_TITLES";
    public final static String SELECTION_VALUES = "SELECTION_VALUES";
    public final static String SELECTION_INTRODUCTION = "SELECTION_INTRODUCTION";
    public final static String DEVICE_MAC_ADDRESS = "DEVICE_MAC_ADDRESS";

    /**
     * Fixed type-name strings; this class itself does not read them.
     */
    public final static String IBEACON_TYPE_NAME = "iBeacon";
    public final static String EDDY_UID_TYPE_NAME = "UID";
    public final static String EDDY_URL_TYPE_NAME = "URL";
    public final static String EDDY_TLM_TYPE_NAME = "TLM";
    public final static String EDDY_TLM_SENSOR_NAME = "KSensor";

    /**
     * Null until one of the setters runs; both getFieldName and getFieldUIString depend on it.
     */
    private FieldType mFieldType;
    private DataType mDataValueType;
    /**
     * Int, Bool and Enum values share mFieldIntValue, while String, Password and Hex share
     * mFieldStrValue; a setter only overwrites its own slot, so the other slots keep whatever was
     * stored earlier.
     */
    private float mFieldFloatValue;
    private int mFieldIntValue;
    private String mFieldStrValue;

    /**
     * Public, and not read or written anywhere inside this class.
     */
    public Object mTag;

    /**
     * A setter must run first: switching on a null enum reference throws NullPointerException.
     */
    public String getFieldName() {
        String strName;
        switch (mFieldType) {
            case FieldName:
                strName = mContext.getString(R.string.activity_cfg_name_title);
                break;

            case FieldAdvPeriod:
                strName = mContext.getString(R.string.activity_cfg_advprd_title);
                break;

            case FieldAdvFlag:
                strName = mContext.getString(R.string.activity_cfg_advflag_title);
                break;

            case FieldTxPower:
                strName = mContext.getString(R.string.activity_cfg_tx_power_title);
                break;

            case FieldMeasurePwr:
                strName = mContext.getString(R.string.activity_cfg_measure_pwr_title);
                break;

            case FieldBeaconType:
                strName = mContext.getString(R.string.activity_cfg_beacon_type_title);
                break;

            case FieldEddyUrl:
                strName = mContext.getString(R.string.activity_cfg_url_address_title);
                break;

            case FieldEddyNid:
                strName = mContext.getString(R.string.ble_filed_namespace_id);
                break;
            case FieldEddySid:
                strName = mContext.getString(R.string.ble_filed_instance_id);
                break;

            case FieldBeaconUUID:
                strName = mContext.getString(R.string.ble_filed_uuid);
                break;
            case FieldBeaconMajorID:
                strName = mContext.getString(R.string.ble_filed_majorid);
                break;
            case FieldBeaconMinorID:
                strName = mContext.getString(R.string.ble_filed_minorid);
                break;

            case FieldPassword:
                strName = mContext.getString(R.string.ble_filed_modify_pwd);
                break;

            case FieldDeviceInfo:
                strName = mContext.getString(R.string.activity_cfg_system_info_title);
                break;

            case FieldAdvChannelMask:
                strName = mContext.getString(R.string.activity_cfg_adv_channel_title);
                break;

            case FieldBeaconSensorType:
                strName = mContext.getString(R.string.activity_cfg_sensor_type);
                break;

            case FieldBeaconTrigger:
                strName = mContext.getString(R.string.activity_cfg_trigger_type);
                break;

            case FieldMotionTrigger:
                strName = mContext.getString(R.string.motion_trigger_title);
                break;

            case FieldButtonTrigger:
                strName = mContext.getString(R.string.button_trigger_title);
                break;

            case FieldHumidityTrigger:
                strName = mContext.getString(R.string.temp_humidity_trigger_title);
                break;

            case FieldRingCommand:
                strName = mContext.getString(R.string.ring_trigger_title);
                break;

            case FieldTriggerType:
                strName = mContext.getString(R.string.trigger_type);
                break;

            case FieldTriggerAction:
                strName = mContext.getString(R.string.trigger_adv_action);
                break;

            case FieldTriggerPara:
                strName = mContext.getString(R.string.trigger_para);
                break;

            case FieldTriggerAdvMode:
                strName = mContext.getString(R.string.trigger_adv_mode);
                break;

            case FieldTriggerAdvType:
                strName = mContext.getString(R.string.trigger_adv_type);
                break;

            case FieldTriggerAdvTime:
                strName = mContext.getString(R.string.trigger_adv_time);
                break;

            case FieldTriggerAdvInterval:
                strName = mContext.getString(R.string.trigger_adv_alive);
                break;

            case FieldBeaconDFU:
                strName = mContext.getString(R.string.DEVICE_DFU_TITLE);
                break;
            case FieldBeaconTLMInterval:
                strName = mContext.getString(R.string.track_tlm_interval);
                break;


            case FieldBeaconHtSensorData:
                strName = mContext.getString(R.string.HT_SENSOR_HUMIDITY_DATA);
                break;

            case FieldBeaconSensorTypeAcc:
                strName = mContext.getString(R.string.BEACON_SENSOR_ACCLERATION);
                break;

            case FieldBeaconSensorTypeHumidity:
                strName = mContext.getString(R.string.BEACON_SENSOR_HUMIDITY);
                break;

            case FieldBeaconMeasureInterval:
                strName = mContext.getString(R.string.HT_SENSOR_HUMIDITY_MEASURE_INTERVAL);
                break;

            case FieldBeaconTempSaveThd:
                strName = mContext.getString(R.string.HT_SENSOR_TEMPERATE_SAVE_THRESHOLD);
                break;

            case FieldBeaconHumiditySaveThd:
                strName = mContext.getString(R.string.HT_SENSOR_HUMIDITY_SAVE_THRESHOLD);
                break;

            case FieldBeaconHistory:
                strName = mContext.getString(R.string.HT_SENSOR_HISTORY_DATA);
                break;

            case FieldBeaconHumidityParaMask:
                strName = mContext.getString(R.string.ht_trigger_condition_title);
                break;

            case FieldBeaconTemperatureAbove:
                strName = mContext.getString(R.string.ht_trigger_temperature_above_title);
                break;

            case FieldBeaconTemperatureBelow:
                strName = mContext.getString(R.string.ht_trigger_temperature_below_title);
                break;

            case FieldBeaconHumidityAbove:
                strName = mContext.getString(R.string.ht_trigger_humidity_above_title);
                break;

            case FieldBeaconHumidityBelow:
                strName = mContext.getString(R.string.ht_trigger_humidity_below_title);
                break;

            // Reached only by a constant with no case above; it returns the text "null", not a
            // null reference.
            default:
                strName = "null";
                break;
        }

        return strName;
    }

    public DataType getDataType() {
        return mDataValueType;
    }

    /**
     * Each setter replaces the field kind as well as the value, so an instance can be reused for a
     * different field by calling another setter.
     */
    public void setFieldIntValue(FieldType field, int value) {
        this.mFieldType = field;
        this.mFieldIntValue = value;
        this.mDataValueType = DataType.DataTypeInt;
    }

    /**
     * The Float argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setFieldFloatValue(FieldType field, Float value) {
        this.mFieldType = field;
        this.mFieldFloatValue = value;
        this.mDataValueType = DataType.DataTypeFloat;
    }

    /**
     * Booleans are kept as int in the shared int slot; getFieldUIString shows 0 as "no" and any
     * other value, for example 1 or 2, as "yes".
     */
    public void setFieldBoolValue(FieldType field, int value) {
        this.mFieldType = field;
        this.mFieldIntValue = value;
        this.mDataValueType = DataType.DataTypeBool;
    }

    /**
     * The int is a code that getFieldUIString turns into text through the beacon library, and only
     * for the beacon type, trigger adv type and sensor type fields.
     */
    public void setFieldEnumValue(FieldType field, int value) {
        this.mFieldType = field;
        this.mFieldIntValue = value;
        this.mDataValueType = DataType.DataTypeEnum;
    }

    public void setFieldStringValue(FieldType field, String value) {
        this.mFieldType = field;
        this.mFieldStrValue = value;
        this.mDataValueType = DataType.DataTypeString;
    }

    /**
     * Stored as given in the string slot; the display string is masked, but getFieldStringValue
     * still returns the raw text.
     */
    public void setFieldPassStringValue(FieldType field, String value) {
        this.mFieldType = field;
        this.mFieldStrValue = value;
        this.mDataValueType = DataType.DataTypePassword;
    }

    public void setFieldHexValue(FieldType field, String value) {
        this.mFieldType = field;
        this.mFieldStrValue = value;
        this.mDataValueType = DataType.DataTypeHex;
    }

    public int getFieldIntValue() {
        return this.mFieldIntValue;
    }

    public float getFieldFloatValue() {
        return this.mFieldFloatValue;
    }

    /**
     * Reads the same slot as getFieldIntValue, so the two return the same number.
     */
    public int getFieldBoolValue() {
        return this.mFieldIntValue;
    }

    String getFieldStringValue() {
        return this.mFieldStrValue;
    }

    /**
     * Formatting is chosen by mDataValueType, except for enums, where the field kind picks the
     * lookup table. For example, DataTypeInt with 100 gives "100", and DataTypeFloat with 2.5f
     * gives "2.5".
     */
    String getFieldUIString() {
        if (this.mDataValueType == DataType.DataTypeEnum) {
            // Beacon type and trigger adv type share the advertisement-type table in KBCfgCommon.
            if (this.mFieldType == FieldType.FieldBeaconType ||
                    this.mFieldType == FieldType.FieldTriggerAdvType) {
                return KBCfgCommon.getAdvTypeString(this.mFieldIntValue);
            } else if (this.mFieldType == FieldType.FieldBeaconSensorType) {
                return KBCfgSensor.getSensorTypeString(this.mFieldIntValue);
            }

        } else if (this.mDataValueType == DataType.DataTypeBool) {
            return (this.mFieldIntValue == 0) ? "no" : "yes";

        } else if (this.mDataValueType == DataType.DataTypePassword) {
            // A fixed eight-character mask is shown whatever text is stored.
            return "********";

        } else if (this.mDataValueType == DataType.DataTypeInt) {
            return String.valueOf(this.mFieldIntValue);

        } else if (this.mDataValueType == DataType.DataTypeFloat) {
            return String.valueOf(this.mFieldFloatValue);

        } else if (this.mDataValueType == DataType.DataTypeHex ||
                this.mDataValueType == DataType.DataTypeString) {
            // Returns null if a null string was stored.
            return this.mFieldStrValue;
        }

        // Reached when no setter has run and the type is still null, or when an enum belongs to a
        // field kind with no lookup table above.
        return "null";
    }

    public FieldType getFieldType() {
        return mFieldType;
    }

    /**
     * Keeps the given Context for the resource lookups in getFieldName.
     */
    public BeaconFieldDesc(Context ctx) {
        this.mContext = ctx;
    }
}

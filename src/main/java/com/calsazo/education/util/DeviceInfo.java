/*
 * Gathers device identifiers into JSON and hashes a stored copy of them. buildDeviceInfoJson reads
 * the telephony device ID, the Android ID, the Wi-Fi and Bluetooth MAC addresses, a digit string
 * built from Build field lengths and the current time, then serialises them as one JSON string.
 * buildDeviceMd5 reads such a JSON back from AppPreferences and turns five of its fields into a
 * lowercase hex MD5, so both methods depend on the same key names.
 */
package com.calsazo.education.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calsazo.education.GetKeyNative;
import com.calsazo.education.account.AppPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机信息工具类
 */
public class DeviceInfo{
    
    private static final String LOG_TAG = DeviceInfo.class.getName();

    public static String buildDeviceInfoJson(Context context){
        Map<String, String> map = new HashMap<String, String>();
        
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        
        String IMEI = tm.getDeviceId();
        
        // fake imei, a calculated value
        StringBuilder sb = new StringBuilder();
        // Yields "35" plus 13 digits, each a Build string's length mod 10, for 15 characters in
        // all. For example, a MODEL of "Pixel 6" (length 7) contributes 7. The value stays the
        // same for a given build.
        sb.append("35")
                .append(Build.BOARD.length() % 10)
                .append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10);
        
        String PUID = sb.toString();
        
        String AID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        
        String WMAC = null;
        
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The null guards keep a missing connection or adapter from throwing; the map entry is
        // then null.
        WMAC = null == wifiInfo ? null : wifiInfo.getMacAddress();
        
        String BMAC = null;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BMAC = null == bluetoothAdapter ? null : bluetoothAdapter.getAddress();
        
        map.put("IMEI", IMEI);
        map.put("PUID", PUID);
        map.put("AID", AID);
        map.put("WMAC", WMAC);
        map.put("BMAC", BMAC);
        // Makes the JSON differ on every call, even on the same device.
        map.put("MILLIS", System.currentTimeMillis()+"");
        
        final JSONObject json = new JSONObject(map);
        
        String jsonString = json.toString();
        
        return jsonString;
    }

    public static boolean isNotEmpty(String str){
        return !TextUtils.isEmpty(str);
    }
    
    public static String encryptContent(String cont) {
    	
    	String encrypt_cont;
    	
		String cont_re = GetKeyNative.encryptForContent(cont);
		
		// A null or empty native result maps to null. Otherwise the text is round-tripped through
		// bytes in the platform default charset.
		if (!TextUtils.isEmpty(cont_re)) {
        	byte[] key  = cont_re.getBytes();
        	encrypt_cont = new String(key);
        }else {
        	encrypt_cont = null;
        }
    	
    	return encrypt_cont;
    }
    
    public static String buildDeviceMd5(Context context) throws JSONException {
    	String deviceInfo = AppPreferences.getDeviceIdJson(context);
    			
		JSONObject deviceJson = new JSONObject(deviceInfo);
		// getString throws JSONException when a key is absent, and that exception propagates out
		// of this method.
		String AID = deviceJson.getString("AID");
		String IMEI = deviceJson.getString("IMEI");
		String WMAC = deviceJson.getString("WMAC");
		String BMAC = deviceJson.getString("BMAC");
		String PUID = deviceJson.getString("PUID");
		
		// The concatenation order fixes the hash; reordering these fields changes every resulting
		// MD5.
		String device_cont = AID + WMAC + BMAC + IMEI + PUID;
    	
		MessageDigest mdinst = null;
		try {
			mdinst = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Feeds length() bytes, which covers the whole string only while each char encodes to one
		// byte.
		mdinst.update(device_cont.getBytes(), 0, device_cont.length());
		byte[] md = mdinst.digest();
		String device_md5 = new String();
		for (int i = 0; i < md.length; i++) {
			// Maps the signed byte to 0-255; for example, -1 becomes 255, which is hex "ff".
			int tmp = (md[i] >= 0 ? (int) md[i] : 256 + (int) md[i]);
			// Pads values up to 15 with a leading zero, so 0x0A gives "0a" and the 16 digest bytes
			// give 32 hex characters.
			if (tmp <= 0x0F) {
				device_md5 += "0";
			}
			device_md5 += Integer.toHexString(tmp);
		}
		return device_md5;
		
    }
}

/*
 * Answers device questions from Android system services: whether a network, sensor or location
 * provider is present or active, and the display's size, rotation and system bar height.
 * ExistDevice takes one int code and picks the service by the code's range, so network, sensor and
 * location codes share one number space. Each display helper fetches the default display again;
 * getDisplaySizeReal falls back to getDisplaySize, and getSystembarHeight subtracts one result
 * from the other.
 */
package kr.co.valvalix.DirectPlayer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;

public class DeviceManager
{
   
    
    /**
     * Hold the last service fetched by ExistDevice; each call fetches its service again before
     * using it.
     */
    private static ConnectivityManager connectivityManager = null;
    private static SensorManager sensorManager = null;
    private static LocationManager locationManager = null;
    
    
    /**
     * Copied from WithDisplaySize so that callers of this class can use the same orientation
     * codes.
     */
    public static int DISPLAY_ORIENTATION_0 = WithDisplaySize.DISPLAY_ORIENTATION_0;
    public static int DISPLAY_ORIENTATION_90 = WithDisplaySize.DISPLAY_ORIENTATION_90;
    public static int DISPLAY_ORIENTATION_180 = WithDisplaySize.DISPLAY_ORIENTATION_180;
    public static int DISPLAY_ORIENTATION_270 = WithDisplaySize.DISPLAY_ORIENTATION_270;
    
    
    /**
     * Offsets that lift sensor and location codes above the network type values, so ExistDevice
     * can tell the kinds apart by range.
     */
    private static int SENSOR_BASE = 100;
    private static int LOCATION_BASE = 200;
    public static int DEVICE_WIFI 				= ConnectivityManager.TYPE_WIFI;
    public static int DEVICE_MOBILE 			= ConnectivityManager.TYPE_MOBILE;
    /**
     * For example, DEVICE_ACCELEROMETER is 100 + Sensor.TYPE_ACCELEROMETER (1) = 101, and
     * ExistDevice subtracts 100 to get 1 back; this works as long as sensor type values stay below
     * 100.
     */
    public static int DEVICE_ORIENTATION 		= SENSOR_BASE + Sensor.TYPE_ORIENTATION;
    public static int DEVICE_ACCELEROMETER 		= SENSOR_BASE + Sensor.TYPE_ACCELEROMETER;
    public static int DEVICE_LIGHT 				= SENSOR_BASE + Sensor.TYPE_LIGHT;
    public static int DEVICE_PROXIMITY 			= SENSOR_BASE + Sensor.TYPE_PROXIMITY;
    public static int DEVICE_MAGNETICFIELD 		= SENSOR_BASE + Sensor.TYPE_MAGNETIC_FIELD;
    public static int DEVICE_TEMPERATURE 		= SENSOR_BASE + Sensor.TYPE_TEMPERATURE;
    public static int DEVICE_GYROSCOPE 			= SENSOR_BASE + Sensor.TYPE_GYROSCOPE;
    public static int DEVICE_GPS 				= LOCATION_BASE;
    public static int DEVICE_NETWORK_LOCATION 	= LOCATION_BASE+1;
    
    
	public static boolean ExistDevice(Context context, int deviceType)
    {
        // Checks from the highest base down, so a code of 200 or more never reaches the sensor
        // branch; location codes other than GPS and network location return false.
        if(deviceType >= LOCATION_BASE)
        {
            // get locationManager system service
            locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            if(deviceType == DEVICE_GPS)
            {
                // Reports whether the provider is enabled, not whether a position fix is
                // available.
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }

            else if(deviceType == DEVICE_NETWORK_LOCATION){
                return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        else if(deviceType >= SENSOR_BASE)
        {
            int sensorType = deviceType - SENSOR_BASE;

            // get sensorManager system service
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            // A sensor counts as present when the system has a default sensor of that type.
            if(sensorManager.getDefaultSensor(sensorType) != null){
                return true;
            }
        }
        else
        {
            // get ConnectivityManager system service
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Codes below 100 are passed on as network types; a network counts only while it is
            // connected or connecting, so a present but idle Wi-Fi radio gives false.
            NetworkInfo networkInfo =  connectivityManager.getNetworkInfo(deviceType);
            if(networkInfo != null && networkInfo.isConnectedOrConnecting()) return true;
        }
        return false;
    }
    
    
    private boolean isGlEs2Supported(Context context) 
    {
        ActivityManager lActMngr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        
        ConfigurationInfo lCfgInf = lActMngr.getDeviceConfigurationInfo();
        
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0.
        return lCfgInf.reqGlEsVersion >= 0x20000;
    }
    
    public static int getDisplayHeight(Context cnt)
    {
        WindowManager wm = (WindowManager)cnt.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
       
        return display.getHeight();
    }
    
    
    public static int getDisplayOrientation(Context cnt) 
    {
    	WindowManager wm = (WindowManager)cnt.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return display.getRotation();
    }
    
    public static WithDisplaySize getDisplaySize(Context cnt)
    {
    	WithDisplaySize size = new WithDisplaySize(getDisplayWidth(cnt), getDisplayHeight(cnt));
        return size;
    }

    public static WithDisplaySize getDisplaySizeReal(Context cnt)
    {
    	WindowManager wm = (WindowManager)cnt.getSystemService(Context.WINDOW_SERVICE);
    	Display display = wm.getDefaultDisplay();
    	
        WithDisplaySize size = new WithDisplaySize();
        try {
            Point realSize = new Point();
            // getRealSize includes the system bars, unlike getWidth and getHeight.
            display.getRealSize(realSize);
            size.Width = realSize.x;
            size.Height = realSize.y;

        } catch (NoSuchMethodError e){
			// getRealSize is missing on older platforms
			size = getDisplaySize(cnt);

        }
        
        return size;
    }

    
    public static int getDisplayWidth(Context cnt)
    {
    	WindowManager wm = (WindowManager)cnt.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        
        return display.getWidth();
    }
    
    public static int getSystembarHeight(Context cnt)
    {
    	// Real height minus usable height, for example 1920 - 1794 = 126 pixels; when the fallback
    	// runs, both sides are equal and the result is 0.
    	return getDisplaySizeReal(cnt).Height - getDisplayHeight(cnt);
    }
    
    
    public static boolean isLandscape(Context cnt)
    {
    	int orientation = getDisplayOrientation(cnt);
        // True when the display is turned a quarter turn from its natural orientation.
        if( orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270 )
            return true;
        
        return  false;
    }
    
}

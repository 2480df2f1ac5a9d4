/*
 * Holds the remote config flags as static strings, defaulting to "0" or empty, and drives their
 * loading. init stores the activity, shows a wait dialog and starts AsyncTaskParseJson. When that
 * task finishes, it calls doOnFinishedLoadConfig, which starts the StartApp SDK with start_de and
 * start_ap, sets isLoaded, dismisses the dialog and shows ads or the splash on the activity as the
 * flags say. Each flag check is true only for the exact string "1".
 */
package com.video.collagefree;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.startapp.android.publish.StartAppSDK;

import org.json.JSONObject;

public class AppConfig {
    
   public static String show_ads_start="0",show_ads_back="0";

    public static String more_app="0",more_title="",more_text="",more_url="";
    
    public static String start_de="",start_ap="",start_show_on_exit="0",start_show_on_welcome="0";

    public static String server_url="https://s3.amazonaws.com/";

    public static String package_name="";
    
    static MainActivity1 mainActivity;
    static ProgressDialog dialog;
    
    static boolean isLoaded=false;
    
    public static void init(MainActivity1 mainActivity1){ 
        // Appends the config file path to the base URL; AsyncTaskParseJson copies server_url into
        // its own field when it is constructed, so this must run before the task is created.
        server_url+="example-bucket/config.txt";
        mainActivity=mainActivity1;
        package_name=getPackageName();
        try{
            // If the dialog cannot be shown, the exception is logged and the config load still
            // starts.
            dialog = new ProgressDialog(mainActivity);
            dialog.setMessage("Please wait!");
            dialog.show();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        new AsyncTaskParseJson().execute();
    }

    
    public static String getPackageName() {
        return mainActivity.getPackageName();
    }

    
    public static boolean requestShowStartAppOnExit() {
        return start_show_on_exit.equals("1");
    }
    
    
    public static boolean requestShowStartAppOnWelcome() {
        return start_show_on_welcome.equals("1");
    }
    
    
    /**
     * Returns true when PackageManager finds the package, and false on NameNotFoundException.
     */
    public static boolean isPackageInstalled(String packagename,Context context) {
        PackageManager packageManager = context.getPackageManager();
        try
        {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    
    
    public static boolean showAdsOnBack() {
        return show_ads_back.equals("1");
    }
    
    
    public static boolean showAdsOnStart() {
        return show_ads_start.equals("1");
    }
    
    
    
    /**
     * Reads the country from the private "config_data" preferences; when it is empty, fetches JSON
     * over the network and stores its "country" value. A failed fetch stores the empty string, so
     * the next call tries again.
     */
    public static String getCountry(){
        String country="";
        country=mainActivity.getSharedPreferences("config_data", Context.MODE_PRIVATE).getString("country","");
        JSONObject json ;
        if(country==null || country.equals("")){
            JsonParser jParser = new JsonParser();
            try {
                json = jParser.getJSONFromUrl("http://ip-api.com/json");
                country=json.getString("country");
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor editor =mainActivity.getSharedPreferences("config_data", Context.MODE_PRIVATE).edit();
            editor.putString("country", country);
            editor.commit();
        }
        return country;
    }
    
    public static void doOnFinishedLoadConfig(){
        
        initStartApp();
        
        isLoaded=true;
        dialog.dismiss();
        if(showAdsOnStart())
        mainActivity.showAdsOnStart();
        if(requestShowStartAppOnWelcome())
        mainActivity.showStartAppSplash();
    }
    
    public static void initStartApp(){
        StartAppSDK.init(mainActivity, start_de,start_ap, true);
    }
}

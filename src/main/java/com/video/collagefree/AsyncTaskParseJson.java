/*
 * Background task that downloads the config JSON from AppConfig.server_url and copies its values
 * into AppConfig's static fields. Keys are read in three groups, each in its own try, so a missing
 * key skips only the rest of its group. For example, without "more_title", more_app is set but
 * more_title, more_text and more_url keep their defaults. The finally block calls
 * AppConfig.doOnFinishedLoadConfig on every path, from the background thread.
 */
package com.video.collagefree;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class AsyncTaskParseJson extends AsyncTask<String, String, String> {
    
    /**
     * Captured at construction, so it reflects the path AppConfig.init appended just before
     * creating the task.
     */
    String configUrl = AppConfig.server_url;
    JSONArray dataJsonArr = null;
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected String doInBackground(String... arg0) {
        try {
            JSONObject json;
            JsonParser jParser = new JsonParser();
            // If the download yields null, each group's first getString throws
            // NullPointerException and is caught, leaving every field at its default.
            json = jParser.getJSONFromUrl(configUrl);
            try{
                AppConfig.more_app=json.getString("more_app");
                AppConfig.more_title=json.getString("more_title");
                AppConfig.more_text=json.getString("more_text");
                AppConfig.more_url=json.getString("more_url");
                
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                AppConfig.show_ads_start=json.getString("show_ads_start");
                AppConfig.show_ads_back=json.getString("show_ads_back");
               
            }catch(Exception e){
                e.printStackTrace();
            }
            
            try{
                AppConfig.start_de=json.getString("start_de");
                AppConfig.start_ap=json.getString("start_ap");
                AppConfig.start_show_on_exit=json.getString("start_show_on_exit");
                AppConfig.start_show_on_welcome=json.getString("start_show_on_welcome");

            }catch(Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            
        }finally{
            
            AppConfig.doOnFinishedLoadConfig();
        }
        return null;
        
    }
    
    @Override
    protected void onPostExecute(String strFromDoInBg) {
        
    }
    
}

/*
 * Process-wide application object that screens reach through the static getInstance and use as
 * shared state. onCreate stores the instance, hashes the app's signing certificate, opens the
 * default SharedPreferences, starts the ad network and OneSignal, and fetches the base URL from
 * the native url(). Requests are built on getBaseUrl and queued through one lazily created Volley
 * queue, and LatestRequest sends the hash key, the package name and getVersion with each page
 * request. Login data, the push token and the user name live in preferences. The status list, the
 * category list, the image callback and the ImageView are plain fields that screens set and read.
 */
package renlerel.status;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import app.model.Category;
import app.model.ImageItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class App extends Application {

    String baseUrl = null;
    String appId = "YOUR_PLACEMENT_ID";
    String appName = "demoapps";
    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static App instance;
    private RequestQueue requestQueue;
    /**
     * Null until onCreate assigns it, so each preference getter below needs onCreate to have run
     * first.
     */
    SharedPreferences prefs;
    ArrayList<StatusItem> statusList = new ArrayList<>();
    private ArrayList<Category> categories = new ArrayList<>();
    ImageItem callback;
    ImageView imageView;
    String hashKey;

    static {
        // Runs once when the class loads, before onCreate first calls the native url(); if the
        // library is missing, class loading fails.
        System.loadLibrary("hello-jni");
    }

    public static App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all queued requests can be cancelled together with
        // cancelAll(VolleyLog.TAG).
        req.setTag(VolleyLog.TAG);
        getRequestQueue().add(req);
    }

    public ArrayList<StatusItem> getStatusList() {
        return statusList;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getFcmToken(){
        // Returns an empty string until setFcmToken has saved a token.
        return prefs.getString("fcm","");
    }

    // Not getUserId: the host's Context declares a hidden int getUserId().
    public String getUserID(){
        return prefs.getString("id","");
    }

    public ImageItem getCallback(){
        return  callback;
    }

    public ImageView getImageView(){
        return imageView;
    }

    public String getHashKey(){
        return hashKey;
    }

    public String getAppName(){
        return appName;
    }

    public String getUserName(){
        return prefs.getString("name","");
    }

    SharedPreferences getPrefs(){
        return prefs;
    }

    public SharedPreferences getPreferences(){
        return prefs;
    }



    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue outlives any activity;
        // later calls reuse the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public String getBaseUrl(){
        // onCreate normally sets this already; url() is called again only if that first call
        // yielded null.
        if (baseUrl == null)
            baseUrl = url();
        return baseUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started below can already call getInstance.
        instance = this;
        hashKey = computeHashKey(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AudienceNetworkInitializer.initialize(this);
        // Notifications that arrive while the app is in front are shown as notifications, and the
        // device unsubscribes when the user turns notifications off. StatusOfDayHandler gets
        // received events and NotificationOpenHandler gets opened ones; init() applies these
        // settings.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.setNotificationReceivedHandler(new StatusOfDayHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenHandler());
        builder.init();
        baseUrl = url();
    }

    public boolean isLoggedIn(){
        // Logged in means both the access token and the user id are non-empty; if either is empty
        // the result is false.
        if(getAccessToken().isEmpty() || getUserID().isEmpty())
            return false;
        return true;
    }

    public void clearUserData(){
        // Blank strings are written instead of removing the keys, so the getters return the same
        // empty default either way; commit writes synchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", "");
        editor.putString("username", "");
        editor.putString("photo", "");
        editor.putString("accessToken", "");
        editor.putString("id", "");
        editor.commit();
    }

    native public static String url();

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setCallback (ImageItem callback){
        this.callback = callback;
    }

    /**
     * Hashes each signing certificate of this package with the "SHA" MessageDigest and
     * Base64-encodes the digest; with several signatures, only the last one's hash is kept. A
     * failure is logged and the key built so far is returned, which is "" when nothing was hashed.
     */
    private String computeHashKey (Context context){

        String key = "";
        String packageName = context.getPackageName();
        String algo = "SHA";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature :  packageInfo.signatures) {
                MessageDigest digest = MessageDigest.getInstance(algo);
                digest.update(signature.toByteArray());
                key = new String(Base64.encode(digest.digest(), 0));
                Log.e("hash key", key);

            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        }
        catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        return key;
    }

    public void setImageView(ImageView imageView){
        this.imageView = imageView;
    }

    public void setStatusList(ArrayList<StatusItem> statusList){
        this.statusList = statusList;
    }

    public void saveUserData(String name, String username, String id, String profilePic, String accessToken){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.putString("username", username);
        editor.putString("photo", profilePic);
        editor.putString("accessToken", accessToken);
        editor.putString("id", id);
        // commit is synchronous, so isLoggedIn sees the new values as soon as this returns.
        editor.commit();
    }

    public String getAccessToken(){
        return prefs.getString("accessToken", "");
    }

    public void setFcmToken(String token){
        prefs.edit().putString("fcm", token).commit();
    }

    public int getVersion() {
        // LatestRequest sends this as its version parameter.
        return 2;
    }
}

/*
 * Puts a database file shipped in the app's assets into the app's databases directory and opens it
 * by path. prepareDatabase copies the asset when no file exists. When a file exists but the stored
 * "version" preference is not 2, it saves the favourite ids of the english and hindi tables
 * through DataAdapter, copies the asset over the file, writes the saved favourites back, and then
 * records version 2. openDatabase keeps its own handle in database, and close closes that handle
 * as well as the helper's.
 */
package renlerel.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static String logTag = "DataBaseHelper"; // Tag just for the LogCat window
    //destination path (location) of our database on device
    private static String databasePath = "";
    /**
     * Used both as the asset name and as the file name on the device.
     */
    private static String databaseName = "dp2019en";// Database name
    private SQLiteDatabase database;
    private final Context context;
    private SharedPreferences preferences;



    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);// 1 is the database version
        // From API 17 the path comes from the app's dataDir; older versions build the conventional
        // path from the package name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            this.databasePath =context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            this.databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
        preferences= PreferenceManager.getDefaultSharedPreferences(context);

    }
    private boolean databaseExists() {

        File dbFile = new File(databasePath + databaseName);
        return dbFile.exists();
    }

    private void copyDatabase() throws IOException{
        // Hands the asset stream and the destination path to DecryptedFileWriter.
        InputStream myInput=context.getAssets().open(databaseName);
        String outFileName=databasePath+databaseName;

        DecryptedFileWriter writer=new DecryptedFileWriter(myInput,outFileName);


    }

    public void prepareDatabase() throws IOException {

        boolean dbExist = databaseExists();

        // A missing "version" key reads as 1, so an existing file with no recorded version also
        // takes this branch. The favourite ids are read before copyDatabase because the copy
        // replaces the file that holds them.
        if(dbExist && (preferences.getInt("version",1)!=2)){

            DataAdapter helper=new DataAdapter(context);
            helper.openDatabase();
            ArrayList<Integer> en_list=helper.getFavouriteIds("english");
            ArrayList<Integer> hi_list=helper.getFavouriteIds("hindi");
            helper.close();
            copyDatabase();

            DataAdapter helper2=new DataAdapter(context);
            helper2.openDatabase();
            for(int i=0;i<en_list.size();i++){
                helper2.setFavourite(en_list.get(i),1,"english");

            }
            for(int i=0;i<hi_list.size();i++){
                helper2.setFavourite(hi_list.get(i),1,"hindi");
            }
            helper2.close();
            // Written only after the favourites are restored, so an exception earlier in this
            // branch leaves the version unchanged and the branch runs again on the next call.
            preferences.edit().putInt("version",2).commit();

        }
        // If the database does not exist, copy it from the assets.
        if(!dbExist){
            // Recording version 2 here keeps the next call from taking the upgrade branch.
            // getReadableDatabase creates the databases directory, and close releases the file
            // before the copy writes to it.
            preferences.edit().putInt("version",2).commit();
            // Make sure we have a dir to put the Database in
            this.getReadableDatabase();
            this.close();
            try{
                // Copy the database
                copyDatabase();
                Log.e(this.logTag, "createDatabase database created");
            }catch (IOException mIOException) {
                // The open above left an empty file: remove it so the next start copies again.
                new File(databasePath + databaseName).delete();
                throw new Error("ErrorCopyingDataBase");
            }
        }

    }

    /**
     * NO_LOCALIZED_COLLATORS opens the file without localized collator support;
     * CREATE_IF_NECESSARY creates the file when it is absent. Returns whether a handle was
     * obtained.
     */
    public boolean openDatabase() throws SQLException{
        String dbPath = databasePath + databaseName;
        database = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }
    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }





    /**
     * Left empty because the schema and data come from the asset copy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    /**
     * Deletes the file and runs prepareDatabase again; an IOException is only printed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        Log.d("","onupgrade");
        File file=new File(databasePath + databaseName);
        file.delete();

        try {
            prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}

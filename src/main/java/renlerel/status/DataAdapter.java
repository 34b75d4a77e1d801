/*
 * Reads and updates a prebuilt SQLite database of categories and statuses on behalf of the app.
 * The constructor only builds a DatabaseHelper; createDatabase has the helper put the database
 * file in place, and openDatabase must run before any query, because every reader and writer uses
 * the database field set there. Each query builds table names from the type argument as
 * "<type>_status" and "<type>_category", so "english" reads english_status. Each reader walks a
 * cursor into model objects, logs an SQLException and returns what it has collected, an empty list
 * when nothing matched. close releases the helper's connections.
 */
package renlerel.status;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import app.model.Category;
import app.model.StatusItem;

public class DataAdapter {

    private final Context context;
    private DatabaseHelper helper;
    /**
     * Null until openDatabase runs; every query method dereferences it.
     */
    private SQLiteDatabase database;




    public DataAdapter(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context);

    }

    public void close() {
        helper.close();
    }

    /**
     * Wraps an IOException from prepareDatabase in an Error, so a caller catching Exception will
     * not stop it. Returns this so the call can be chained with openDatabase.
     */
    public DataAdapter createDatabase() throws SQLException {
        try {
            helper.prepareDatabase();
        } catch (IOException mIOException) {
            Log.e("DataAdapter", mIOException.toString()+"  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * The helper opens the file by path and is then closed at once, which also closes that handle;
     * the connection the queries use comes from getReadableDatabase. An SQLException is logged and
     * rethrown to the caller.
     */
    public DataAdapter openDatabase() throws SQLException {
        try {
            helper.openDatabase();
            helper.close();
            database = helper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "open >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }



    /**
     * Returns only active statuses of category cat_id, highest status_id first. Columns are read
     * by position 0 to 3, so they have to stay in the order of the SELECT list.
     */
    public ArrayList<StatusItem> getStatusesByCategory(int cat_id,String type){
        ArrayList<StatusItem> list=new ArrayList<>();
        Cursor cursor;
        String sql ="";
        try
        {

            sql ="SELECT status_id,cat_id,status,fav FROM "+type+"_status where active=1 and cat_id="+cat_id+" order by status_id desc";
            Log.d("","sql="+sql);

            cursor= database.rawQuery(sql, null);
            Log.d("","cursor size="+cursor.getCount());
            if (cursor!=null)
            {
                while(cursor.moveToNext())
                {

                    StatusItem item=new StatusItem();
                    item.setId(cursor.getInt(0));
                    item.setCategoryId(cursor.getInt(1));
                    item.setText(cursor.getString(2));
                    item.setLiked(cursor.getInt(3));
                    list.add(item);
                }
                cursor.close();
            }
        }
        catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>"+ mSQLException.toString());

        }


        return list;



    }
    /**
     * Same row mapping as getStatusesByCategory, but selects active rows marked fav=1 from every
     * category.
     */
    public ArrayList<StatusItem> getFavouriteStatuses(String type){
        ArrayList<StatusItem> list=new ArrayList<>();
        Cursor cursor;
        String sql ="";
        try
        {

            sql ="SELECT status_id,cat_id,status,fav FROM "+type+"_status where active=1 and fav=1 order by status_id desc";
            Log.d("","sql="+sql);

            cursor= database.rawQuery(sql, null);
            Log.d("","cursor size="+cursor.getCount());
            if (cursor!=null)
            {
                while(cursor.moveToNext())
                {

                    StatusItem item=new StatusItem();
                    item.setId(cursor.getInt(0));
                    item.setCategoryId(cursor.getInt(1));
                    item.setText(cursor.getString(2));
                    item.setLiked(cursor.getInt(3));
                    list.add(item);
                }
                cursor.close();
            }
        }
        catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>"+ mSQLException.toString());

        }


        return list;



    }

    /**
     * Left-joins each active category to its statuses and counts them under the alias "no", sorted
     * by category name. Columns are looked up by name because category.* does not fix their order
     * in the query.
     */
    public ArrayList<Category> getCategories(String type){
        ArrayList<Category> list=new ArrayList<>();
        Cursor cursor;
        String sql ="";
        try
        {

            sql ="SELECT "+type+"_category.*,count("+type+"_status.status_id) as no FROM  "+type+"_category left join "+type+"_status on "+type+"_category.cat_id="+type+"_status.cat_id where "+type+"_category.active=1 group by +"+type+"_status.cat_id order by "+type+"_category.cat_name asc";
            Log.d("","sql="+sql);

            cursor= database.rawQuery(sql, null);
            Log.d("","cursor size="+cursor.getCount());
            if (cursor!=null)
            {
                while(cursor.moveToNext())
                {

                    Category category=new Category();
                    category.setId(cursor.getInt(cursor.getColumnIndex("cat_id")));
                    category.setName(cursor.getString(cursor.getColumnIndex("cat_name")));
                    category.setCount(cursor.getInt(cursor.getColumnIndex("no")));
                    category.setUpdated(cursor.getString(cursor.getColumnIndex("updated")));
                    list.add(category);


                }
                cursor.close();
            }
        }
        catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>"+ mSQLException.toString());

        }


        return list;



    }

    /**
     * Sets fav for one status row. Unlike the readers it does not catch SQLException, so a failure
     * reaches the caller. DatabaseHelper.prepareDatabase uses it to put favourites back after the
     * file is replaced.
     */
    public  void setFavourite(int status_id,int fav,String type){

        String sql="Update "+type+"_status set fav='"+fav+"' where status_id='"+status_id+"'";
        Log.d("","sql="+sql);
        database.execSQL(sql);


    }

    /**
     * Returns the updated column of the first row for category cid. The initial value is returned
     * unchanged when no row matches or the query fails.
     */
    public String getCategoryUpdated(int cid,String type){
        Cursor cursor;
        String date="2018-10-26 03:15:31";
        String sql ="";
        try
        {

            sql ="SELECT updated FROM "+type+"_category where cat_id="+cid;
            Log.d("","sql="+sql);

            cursor= database.rawQuery(sql, null);
            Log.d("","cursor size="+cursor.getCount());
            if (cursor!=null)
            {
                if(cursor.moveToNext())
                {
                    date=cursor.getString(0);
                }
                cursor.close();
            }
        }
        catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>"+ mSQLException.toString());

        }


        return date;


    }

    /**
     * Collects ids of every status with fav=1, with no filter on active. DatabaseHelper reads
     * these before overwriting the file so the favourites can be restored afterwards.
     */
    public ArrayList<Integer> getFavouriteIds(String type){
        ArrayList<Integer> list=new ArrayList<>();
        Cursor cursor;
        String sql ="";
        try
        {

            sql ="SELECT status_id FROM "+type+"_status where fav=1";
            Log.d("","sql="+sql);

            cursor= database.rawQuery(sql, null);
            Log.d("","cursor size="+cursor.getCount());
            if (cursor!=null)
            {
                while(cursor.moveToNext())
                {

                    list.add(cursor.getInt(0));
                }
                cursor.close();
            }
        }
        catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>"+ mSQLException.toString());

        }


        return list;



    }
}

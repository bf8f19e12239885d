package cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calralia.base.model.CityDetails;

import java.util.ArrayList;

/**
 * The city master cached on the device (table cityMaster: city and state ids and names, pincode
 * range), filled from the bureau city list download; database is the open writable database the
 * bureau profile form queries and fills in one transaction.
 */
public final class CityMasterDao extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public CityMasterDao(Context context) {
        super(context, "city_master.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cityMaster (city_id INTEGER PRIMARY KEY, city_name TEXT, state_id INTEGER, "
                + "state_name TEXT, pinCodeMax TEXT, pinCodeMin TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every cached city, ordered by name. */
    public ArrayList<CityDetails> getCityList() {
        ArrayList<CityDetails> cities = new ArrayList<>();
        try (Cursor cursor = database.query("cityMaster",
                new String[] {"city_id", "city_name", "state_id", "state_name", "pinCodeMax", "pinCodeMin"},
                null, null, null, null, "city_name")) {
            while (cursor.moveToNext()) {
                CityDetails city = new CityDetails();
                city.setCityId(cursor.getString(0));
                city.setCityName(cursor.getString(1));
                city.setStateId(cursor.getString(2));
                city.setStateName(cursor.getString(3));
                city.setMaxPincode(cursor.getString(4));
                city.setMinPincode(cursor.getString(5));
                cities.add(city);
            }
        }
        return cities;
    }
}

/*
 * Owns the SQLite database "MutualFund" at schema version 4 and hands out one shared helper
 * through getInstance. SQLiteOpenHelper calls onCreate when the file does not exist yet and
 * onUpgrade when it was stored with a lower version. Both build four tables: funds and Pb_funds
 * with identical columns, user_portfolio, and notification_table. BaseDao obtains the helper from
 * getInstance and opens the database through it, so its subclasses share one helper.
 */
package app.calvedex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public final class FundDbHelper extends SQLiteOpenHelper {
    /**
     * getInstance stores a helper built from the application context here, so keeping it for the
     * process lifetime does not hold on to a screen.
     */
    public static FundDbHelper instance;

    /**
     * Synchronized so two threads racing on the first call cannot build two helpers. Only the
     * first call's context is used; later calls return the cached helper and ignore their
     * argument.
     */
    public static synchronized FundDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FundDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SchemeCode is NOT NULL and UNIQUE, so inserting a row with a repeated or missing scheme
        // code fails with a constraint error unless the insert names a conflict strategy; key_id
        // is assigned by SQLite.
        sqLiteDatabase.execSQL( "CREATE TABLE IF NOT EXISTS funds(key_id INTEGER PRIMARY KEY AUTOINCREMENT, SchemeCode INTEGER not null unique,PlanName TEXT,PlanNameFormated TEXT,CutOffTime TEXT,SIP INTEGER,InvestmentType TEXT,ReturnType TEXT,MinimumSip INTEGER,MinimumLumpsum INTEGER,NameOfScheme TEXT,NameOfSchemeForUrl TEXT,TotalAsset REAL,AssetDate TEXT,AssetDateFormated TEXT,RiskImage TEXT, Risk TEXT,NavTodayValue REAL,NavChangeValue REAL,NavChangePersentage REAL,NavDate TEXT,NavDateFormated TEXT,MinLumpsum INTEGER,AmcCode INTEGER,TypeCode INTEGER,Category TEXT,SubCategory TEXT,VRRatings REAL,R1Year REAL,R3Year REAL,R5Year REAL,PbSuperCategory TEXT,ReturnsDate TEXT,LaunchDateFormated TEXT,CategoryID TEXT,RTACode INTEGER,ObjectiveText TEXT,BenchmarkName TEXT,PersonName TEXT,Experience TEXT, TEXT,ExitRemark TEXT,ExpenseRatio TEXT,Basicname TEXT,FundType TEXT)");
        // Pb_funds repeats the funds definition column for column, so a schema change to one
        // statement has to be mirrored in the other, here and in onUpgrade.
        sqLiteDatabase.execSQL( "CREATE TABLE IF NOT EXISTS Pb_funds(key_id INTEGER PRIMARY KEY AUTOINCREMENT, SchemeCode INTEGER not null unique,PlanName TEXT,PlanNameFormated TEXT,CutOffTime TEXT,SIP INTEGER,InvestmentType TEXT,ReturnType TEXT,MinimumSip INTEGER,MinimumLumpsum INTEGER,NameOfScheme TEXT,NameOfSchemeForUrl TEXT,TotalAsset REAL,AssetDate TEXT,AssetDateFormated TEXT,RiskImage TEXT, Risk TEXT,NavTodayValue REAL,NavChangeValue REAL,NavChangePersentage REAL,NavDate TEXT,NavDateFormated TEXT,MinLumpsum INTEGER,AmcCode INTEGER,TypeCode INTEGER,Category TEXT,SubCategory TEXT,VRRatings REAL,R1Year REAL,R3Year REAL,R5Year REAL,PbSuperCategory TEXT,ReturnsDate TEXT,LaunchDateFormated TEXT,CategoryID TEXT,RTACode INTEGER,ObjectiveText TEXT,BenchmarkName TEXT,PersonName TEXT,Experience TEXT, TEXT,ExitRemark TEXT,ExpenseRatio TEXT,Basicname TEXT,FundType TEXT)");

        // user_portfolio has no key column. Most amounts are TEXT, so SQL comparison on them is
        // textual and '900' sorts after '1000'; only Real_Current_Investment and
        // Real_Present_Value are REAL and compare numerically.
        String user_folio_table = "CREATE TABLE IF NOT EXISTS user_portfolio("
                + "Folio_No TEXT,Scheme_Name TEXT,"
                + "Total_Investment TEXT,Current_Investment TEXT,"
                + "Redeemed_Amount TEXT,Realized_Profit TEXT,Unrealized_Profit TEXT,"
                + "Present_Units TEXT,Present_NAV TEXT,NAV_Date TEXT, Present_Value TEXT,"
                + "Dividend_Reinvested TEXT,Dividend_Paid_out TEXT,Notional_Gain_Loss TEXT,"
                + "Absolute_Returns TEXT,XIRR_Ann_Returns TEXT,AMC_Name TEXT,AMC_CODE TEXT,"
                + "SCHEME_CATEGORY TEXT,SUB_CATEGORY TEXT,wght_avg_days TEXT,Real_Current_Investment REAL,"
                + "Real_Present_Value REAL,ASSET_TYPE TEXT)";
        sqLiteDatabase.execSQL(user_folio_table);

        // Rows get an autoincrement _id, the key NotificationDao matches on; push_is_read is TEXT
        // and is marked read with the string '1'.
        String cr_notification_table = "CREATE TABLE IF NOT EXISTS notification_table("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_type TEXT,"
                + "message TEXT,class TEXT,notification_id TEXT,screencode TEXT,params TEXT,"
                + "notification_title TEXT,push_is_read TEXT,push_timestamp TEXT,"
                + "notification_summery_txt TEXT,notification_detail_txt TEXT,notification_web_url TEXT,"
                + "notification_image_url TEXT,redirectionProductType TEXT,msg_screen TEXT,article_id TEXT,segments TEXT,msg_id TEXT)";
        sqLiteDatabase.execSQL(cr_notification_table);

    }
    /**
     * Runs the same steps for every version pair, since oldVersion and newVersion are not
     * consulted.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only user_portfolio is dropped, so its rows are lost and it is rebuilt with the current
        // columns; the other three tables keep their rows.
        String dropUsr = "DROP TABLE IF EXISTS user_portfolio";
        sqLiteDatabase.execSQL(dropUsr);
        // IF NOT EXISTS leaves an existing funds, Pb_funds or notification_table untouched, so
        // columns added to these statements reach only fresh installs or databases where that
        // table was absent.
        sqLiteDatabase.execSQL( "CREATE TABLE IF NOT EXISTS funds(key_id INTEGER PRIMARY KEY AUTOINCREMENT, SchemeCode INTEGER not null unique,PlanName TEXT,PlanNameFormated TEXT,CutOffTime TEXT,SIP INTEGER,InvestmentType TEXT,ReturnType TEXT,MinimumSip INTEGER,MinimumLumpsum INTEGER,NameOfScheme TEXT,NameOfSchemeForUrl TEXT,TotalAsset REAL,AssetDate TEXT,AssetDateFormated TEXT,RiskImage TEXT, Risk TEXT,NavTodayValue REAL,NavChangeValue REAL,NavChangePersentage REAL,NavDate TEXT,NavDateFormated TEXT,MinLumpsum INTEGER,AmcCode INTEGER,TypeCode INTEGER,Category TEXT,SubCategory TEXT,VRRatings REAL,R1Year REAL,R3Year REAL,R5Year REAL,PbSuperCategory TEXT,ReturnsDate TEXT,LaunchDateFormated TEXT,CategoryID TEXT,RTACode INTEGER,ObjectiveText TEXT,BenchmarkName TEXT,PersonName TEXT,Experience TEXT, TEXT,ExitRemark TEXT,ExpenseRatio TEXT,Basicname TEXT,FundType TEXT)");
        sqLiteDatabase.execSQL( "CREATE TABLE IF NOT EXISTS Pb_funds(key_id INTEGER PRIMARY KEY AUTOINCREMENT, SchemeCode INTEGER not null unique,PlanName TEXT,PlanNameFormated TEXT,CutOffTime TEXT,SIP INTEGER,InvestmentType TEXT,ReturnType TEXT,MinimumSip INTEGER,MinimumLumpsum INTEGER,NameOfScheme TEXT,NameOfSchemeForUrl TEXT,TotalAsset REAL,AssetDate TEXT,AssetDateFormated TEXT,RiskImage TEXT, Risk TEXT,NavTodayValue REAL,NavChangeValue REAL,NavChangePersentage REAL,NavDate TEXT,NavDateFormated TEXT,MinLumpsum INTEGER,AmcCode INTEGER,TypeCode INTEGER,Category TEXT,SubCategory TEXT,VRRatings REAL,R1Year REAL,R3Year REAL,R5Year REAL,PbSuperCategory TEXT,ReturnsDate TEXT,LaunchDateFormated TEXT,CategoryID TEXT,RTACode INTEGER,ObjectiveText TEXT,BenchmarkName TEXT,PersonName TEXT,Experience TEXT, TEXT,ExitRemark TEXT,ExpenseRatio TEXT,Basicname TEXT,FundType TEXT)");
        String user_folio_table = "CREATE TABLE IF NOT EXISTS user_portfolio("
                + "Folio_No TEXT,Scheme_Name TEXT,"
                + "Total_Investment TEXT,Current_Investment TEXT,"
                + "Redeemed_Amount TEXT,Realized_Profit TEXT,Unrealized_Profit TEXT,"
                + "Present_Units TEXT,Present_NAV TEXT,NAV_Date TEXT, Present_Value TEXT,"
                + "Dividend_Reinvested TEXT,Dividend_Paid_out TEXT,Notional_Gain_Loss TEXT,"
                + "Absolute_Returns TEXT,XIRR_Ann_Returns TEXT,AMC_Name TEXT,AMC_CODE TEXT,"
                + "SCHEME_CATEGORY TEXT,SUB_CATEGORY TEXT,wght_avg_days TEXT,Real_Current_Investment REAL,"
                + "Real_Present_Value REAL,ASSET_TYPE TEXT)";
        sqLiteDatabase.execSQL(user_folio_table);

        String cr_notification_table = "CREATE TABLE IF NOT EXISTS notification_table("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_type TEXT,"
                + "message TEXT,class TEXT,notification_id TEXT,screencode TEXT,params TEXT,"
                + "notification_title TEXT,push_is_read TEXT,push_timestamp TEXT,"
                + "notification_summery_txt TEXT,notification_detail_txt TEXT,notification_web_url TEXT,"
                + "notification_image_url TEXT,redirectionProductType TEXT,msg_screen TEXT,article_id TEXT,segments TEXT,msg_id TEXT)";
        sqLiteDatabase.execSQL(cr_notification_table);

    }
    /**
     * Version 4 is compared with the stored version on first open to choose between onCreate and
     * onUpgrade; raising it runs onUpgrade on existing installs. The null factory selects the
     * default cursor factory.
     */
    public FundDbHelper(Context context) {
        super(context,"MutualFund",null, 4);
    }

}

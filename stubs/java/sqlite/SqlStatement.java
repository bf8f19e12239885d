// Stand-in for androidx sqlite's compiled-statement interface under the names the decompiled
// SqliteStatement uses (SupportSQLiteStatement's executeInsert/executeUpdateDelete).
package sqlite;

public interface SqlStatement {
    long insert();

    int updateOrDelete();
}

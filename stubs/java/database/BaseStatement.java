// Stand-in for androidx sqlite-framework's statement base (FrameworkSQLiteProgram, package-private in
// the served sqlite-framework 2.1.0): holds the platform program whose arguments get bound.
package database;

import android.database.sqlite.SQLiteProgram;

public class BaseStatement {
    protected final SQLiteProgram program;

    public BaseStatement(SQLiteProgram program) {
        this.program = program;
    }
}

// Stand-in for Koin's internal owner link (decompiler-named; koin 3.3.3 has no such public type):
// the owner of a parameters holder and the scope it resolves in.
package app.scope;

import org.koin.core.scope.Scope;

public class OwnerLink {
    public Scope scope;
}

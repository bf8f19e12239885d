// Stand-in for Google Analytics' service settings type (library not served); ServiceContext only
// takes one at construction.
package app.analytics2;

public class ServiceSettings {
}

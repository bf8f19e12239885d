// Stand-in for Play services' internal content-provider query of flag values (Gservices/phenotype,
// obfuscated in the AARs): reads key/value rows into a map.
package contentquery;

public interface DataQuery {
    Object queryMap();
}

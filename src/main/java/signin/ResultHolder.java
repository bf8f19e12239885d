/*
 * Mutable holder for a single ResultBox reference, null until assigned.
 */
package signin;

public final class ResultHolder{
    public ResultBox holder;
}

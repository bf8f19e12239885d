/*
 * A five-parameter function type with a non-null result and no declared invoke.
 */
package fz

interface Function5<P1, P2, P3, P4, P5, out R: Any> : Function<R> {

}

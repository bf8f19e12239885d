/*
 * A seven-parameter function type with a non-null result and no declared invoke.
 */
package fz

interface Function7<P1, P2, P3, P4, P5, P6, P7, out R: Any> : Function<R>

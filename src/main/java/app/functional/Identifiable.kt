package app.functional

/**
 * A type whose instances tell themselves apart by equality and hash code (the supertype
 * KeyedCallable names; it declares no members of its own).
 */
interface Identifiable

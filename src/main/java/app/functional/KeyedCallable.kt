package app.functional

/**
 * An [Identifiable] type that declares its own hash code.
 */
interface KeyedCallable<out ValueType> : Identifiable {

    /**
     * Part of this type's contract; each implementation supplies its own hash code.
     */
    override fun hashCode(): Int
}

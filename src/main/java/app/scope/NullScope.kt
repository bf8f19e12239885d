package app.scope

// Carries no value, so every instance equals every other one.
class NullScope {
    override fun equals(other: Any?): Boolean {
        if (this !== other)
            return other is NullScope
        return true
    }

    override fun hashCode(): Int = 0
    override fun toString(): String = "Scope['null']"
}

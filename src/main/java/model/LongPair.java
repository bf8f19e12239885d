package model;

public final class LongPair {

    /**
     * The first element of this pair.
     */
    public long first;

    /**
     * The second element of this pair.
     */
    public long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

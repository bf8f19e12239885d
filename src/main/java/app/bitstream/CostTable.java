package app.bitstream;

/**
 * The Aztec encoder's mode tables (modes UPPER, LOWER, DIGIT, MIXED, PUNCT), as zxing's
 * HighLevelEncoder holds them: TRANSITION_COSTS[from][to] is the latch, bit count in the high 16
 * bits and code in the low 16; DISTANCE_SYMBOLS[from][to] is the shift code, -1 where none.
 */
public final class CostTable {

    private CostTable() {
    }

    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] TRANSITION_COSTS = {
            {0, 327708, 327710, 327709, 656318},
            {590318, 0, 327710, 327709, 656318},
            {262158, 590300, 0, 590301, 932798},
            {327709, 327708, 656318, 0, 327710},
            {327711, 656380, 656382, 656381, 0},
    };

    public static final int[][] DISTANCE_SYMBOLS = {
            {-1, -1, -1, -1, 0, -1},
            {28, -1, -1, -1, 0, -1},
            {15, -1, -1, -1, 0, -1},
            {-1, -1, -1, -1, 0, -1},
            {-1, -1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1, -1},
    };
}

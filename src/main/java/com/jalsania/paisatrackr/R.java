package com.jalsania.paisatrackr;

public final class R {
    private R() {
    }

    public static final class StyleableIds {

        public static final int[] styleOne = {};
        public static final int[] styleTwo = {};
        public static final int[] styleThree = {};

        public static final int[] styleableIds = new int[]{
                2130969156,
                2130969180};

    }


}

package com.pb.core;

public final class R {
	private R(){}

	public static final class Styleable {

		public static final int[] attrIdsFirst = new int[] {
			2130968644,
			2130968647,
			2130968648,
			2130968649
		};

		public static final int[] attrIdsSecond = new int[] {
			2130968654,
			2130968656,
			2130968659,
			2130968661,
			2130968667
		};
	}
}

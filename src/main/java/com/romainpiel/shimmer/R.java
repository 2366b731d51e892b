package com.romainpiel.shimmer;

public final class R {

	public static final class drawable {
		public static final int mask = 2130837689;
		public static final int spot_mask = 2130837733;
		public static final int ic_launcher = 2130837659;
	}

	public static final class attr {
		public static final int reflectionColor = 2130772244;
	}

	public static final class styleable {
		public static final int ShimmerView_reflectionColor = 0;

		public static final int[] ShimmerView = {2130772244};
	}
}

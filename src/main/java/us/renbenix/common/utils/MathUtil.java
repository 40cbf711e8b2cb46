package us.renbenix.common.utils;

public class MathUtil {
	/**
	 * 获取夹在max与min之间的数.
	 * @param value 输入值.
	 * @param min  最小值.
	 * @param max  最大值.
	 * @return 处理结果.
	 */
	public static long clamp(long value, long min, long max) {
		if(value > max) {
			return max;
		} else if(value < min) {
			return min;
		}

		return value;
	}
}

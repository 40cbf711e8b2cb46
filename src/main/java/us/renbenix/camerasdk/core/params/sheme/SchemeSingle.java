/*
 * Expands a numeric parameter value into every integer string it covers, for ranges such as
 * exposure or frame rate.
 */
package us.renbenix.camerasdk.core.params.sheme;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;

// 该scheme主要用于解析曝光、不同帧率、等需要用区间数值来表示，而不是String[]
public class SchemeSingle extends AbsBaseScheme {

	String separator = null;

	public SchemeSingle(String keyName, final String separator, Type type) {
		super(keyName, type);
		this.separator = separator;
	}

	@Override
	public String[] doAnalyse(IPGCameraParameters parameters) {

		String rangeInfo = parameters.get(keyName);

		String[] range;

		// The stored value must exist and be numeric; otherwise parseInt throws
		// NumberFormatException.
		boolean isSameFlag = rangeInfo.indexOf(separator) < 0;

		int from = 0;

		// A single number n yields "0" up to n; for example "3" gives ["0","1","2","3"].
		if (isSameFlag) {
			// 说明数值已经转为String，如123的情况
			int to = Integer.parseInt(rangeInfo) + from;
			int lenght = to - from + 1;
			range = new String[lenght];

			for (int i = 0; i < lenght; i++) {
				range[i] = "" + from++;
			}
		} else {
			// split treats separator as a regular expression. For example, "30,15" with "," is
			// swapped to 15..30, giving 16 strings.
			String[] rangeValue = rangeInfo.split(separator);
			from = Integer.parseInt(rangeValue[0].trim());
			int to = Integer.parseInt(rangeValue[1].trim());
			// 保证from为较小值，to为较大值
			if (to < from) {
				int tmp = to;
				to = from;
				from = tmp;
			}
			int lenght = to - from + 1;
			range = new String[lenght];

			for (int i = 0; i < lenght; i++) {
				range[i] = "" + (from + i);
			}
		}

		return range;
	}

}

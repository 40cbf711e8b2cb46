package us.renbenix.camerasdk.core.params.sheme;

import java.util.LinkedList;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;

/**
 * The ways Camera1 drivers name a setting that Camera.Parameters has no method for, tried in
 * order until one fits the camera. Each call returns new schemes, ready to analyse.
 */
public final class ShemeFactory {
    private ShemeFactory() {
    }

    public static LinkedList<AbsScheme<String>> getISO() {
        LinkedList<AbsScheme<String>> schemes = new LinkedList<>();
        schemes.add(new ValuesScheme("iso", "iso-values", Type.ISO));
        schemes.add(new ValuesScheme("iso-speed", "iso-speed-values", Type.ISO));
        schemes.add(new ValuesScheme("nv-picture-iso", "nv-picture-iso-values", Type.ISO));
        return schemes;
    }

    public static LinkedList<AbsScheme<String>> getSharpness() {
        LinkedList<AbsScheme<String>> schemes = new LinkedList<>();
        schemes.add(new ValuesScheme("sharpness", "max-sharpness", Type.SHARPNESS));
        schemes.add(new ValuesScheme("sharpness", "sharpness-values", Type.SHARPNESS));
        return schemes;
    }

    /**
     * The offered values are listed under valuesKey: "100,200,400" as they are, or a single
     * maximum "36" as "0" to "36".
     */
    static class ValuesScheme extends AbsBaseScheme {
        private final String mValuesKey;

        ValuesScheme(String keyName, String valuesKey, Type type) {
            super(keyName, type);
            mValuesKey = valuesKey;
        }

        @Override
        protected String[] doAnalyse(IPGCameraParameters parameters) {
            String values = parameters.get(mValuesKey);
            if (values.contains(",")) {
                return values.split(",");
            }
            return new SchemeSingle(mValuesKey, ",", type).doAnalyse(parameters);
        }
    }
}

/*
 * Gives each edit_unsupport_ array a named int constant, so other code can refer to these arrays
 * by field name.
 */
package us.renbenix.bestie.edit;

public final class R$array {
    public static final int edit_unsupport_auto_beauty = 2131492864;
    public static final int edit_unsupport_big_eye = 2131492865;
    public static final int edit_unsupport_black_eye = 2131492866;
    public static final int edit_unsupport_decals = 2131492867;
    public static final int edit_unsupport_effect = 2131492868;
    public static final int edit_unsupport_face_clean = 2131492869;
    public static final int edit_unsupport_face_thin = 2131492870;
    public static final int edit_unsupport_moasic = 2131492871;
    public static final int edit_unsupport_nose = 2131492872;
    public static final int edit_unsupport_skin = 2131492873;
    public static final int edit_unsupport_spark_eye = 2131492874;
    /**
     * These twelve values run without gaps from 2131492864 to 2131492875, one per field, so each
     * is distinct within this class.
     */
    public static final int edit_unsupport_whitening = 2131492875;
}

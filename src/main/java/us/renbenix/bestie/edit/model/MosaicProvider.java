/*
 * Builds the brush presets that the mosaic editing tool offers, each a MosaicTypeBean that pairs a
 * renderer MosaicType with an icon drawable, two radius values, a short string name and, for most
 * presets, texture asset paths. getSupportMosaics builds the 39-entry preset list once per
 * provider instance and caches it. getMosaicTypeBean and getMosaicType go through it by position.
 * The eraser is kept outside that list and is reached with the index -1, so it never takes a list
 * position. getMosaicType turns an index into the bean's brush statistics string, with "UNKNOWN"
 * as its fallback.
 */
package us.renbenix.bestie.edit.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.androidsdk.PGMosaicRenderer.MosaicType;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;

/**
 * Holds no state beyond the lazily built preset list, so two MosaicProvider instances each build
 * and keep their own separate list of beans.
 */
public class MosaicProvider {

    private static final String MOSAIC_TEXTURE_FOLDER = "file:///android_asset/mosaic/";

    /**
     * Passed as the fourth builder argument for the eraser, the plain mosaic, every MOSAIC_IMAGE
     * preset and both markers. The textured oil paint, feather and multi-texture presets put
     * 0.0135f in that slot instead.
     */
    public static final float DEFAULT_BRUSH_RADIUS_MIN = 0.003f;  // 笔刷最小半径
    /**
     * Passed as the third builder argument for every preset except the two markers, which pass
     * 0.02f there instead.
     */
    public static final float DEFAULT_BRUSH_RADIUS_MAX = 0.038f; // 笔刷最大半径

    /**
     * Stays null until the first getSupportMosaics call, then keeps the same list object for the
     * life of this provider, so positions stay stable between calls.
     */
    private List<MosaicTypeBean> mMosaicArray;

    /**
     * Resolves a tool index to its bean. -1 selects the eraser and 0 through 38 select list
     * positions; any other value, including other negatives, makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public MosaicTypeBean getMosaicTypeBean(Context context, int mosaicIndex) {
        // 索引 -1 表示橡皮擦
        if (mosaicIndex == -1) {
            // The eraser is built fresh on each call rather than cached, so callers comparing
            // beans by reference will get a different object each time.
            return getEraserMosaic();
        } else {
            // Triggers the one-time list build if needed. For example, index 0 gives the plain
            // "mosaic" preset and index 21 gives the "crown" preset.
            return getSupportMosaics(context).get(mosaicIndex);
        }
    }

    /**
     * Maps an index to the bean's getBrushStatistics string, following the same -1 and
     * list-position rules as getMosaicTypeBean. An out-of-range index still throws from the list
     * lookup before the null fallback is reached.
     */
    public String getMosaicType(Context context, int mosaicIndex) {
        MosaicTypeBean bean = null;
        if (mosaicIndex == -1) {
            // 索引 -1 表示橡皮擦
            bean = getEraserMosaic();
        } else {
            bean = getSupportMosaics(context).get(mosaicIndex);
        }
        // Only a null bean falls back to the literal "UNKNOWN"; a non-null bean returns whatever
        // its getBrushStatistics gives.
        return bean != null ? bean.getBrushStatistics() : "UNKNOWN";
    }

    /**
     * Static, so it can be called without a provider instance. Each call builds a new bean with no
     * texture list.
     */
    public static MosaicTypeBean getEraserMosaic() {
        // Argument order matches the list entries: renderer type, icon drawable,
        // DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, then the string name "eraser".
        return new MosaicTypeBean.Builder(MosaicType.MOSAIC_ERASER, R.drawable.edit_moasic_eraser_btn, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "eraser")
                .build();
    }

    /**
     * Builds the full preset list on the first call and returns the cached list on every later
     * call. The list's order is the index contract used by getMosaicTypeBean and getMosaicType, so
     * inserting, removing or reordering entries shifts every later index and changes what any
     * stored index resolves to.
     */
    public List<MosaicTypeBean> getSupportMosaics(Context ctx) {
        // Returns the cached object itself, so a caller that adds to or removes from the returned
        // list changes what later calls and index lookups see.
        if (mMosaicArray != null) {
            return mMosaicArray;
        }

        // Entries are appended in a fixed order: index 0 plain mosaic, 1 to 4 oil paint, 5 to 6
        // feather eraser, 7 to 17 six-texture brushes, 18 to 33 image fills, 34 to 36 texture
        // lines, and 37 to 38 markers.
        mMosaicArray = new ArrayList<>();
        // Index 0 is the only list entry built without setBrushTextureList, and like the eraser it
        // uses both default radius constants.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_NORMAL, R.drawable.edit_mosaic_icon_mosaic, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "mosaic")
                .build()
        );
        // Indices 1 to 4 are MOSAIC_OILPAINT presets. Each passes exactly one jpg texture and uses
        // 0.0135f in place of DEFAULT_BRUSH_RADIUS_MIN.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_OILPAINT, R.drawable.edit_mosaic_icon_splash_ink, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "splash_ink")
                .setBrushTextureList(MOSAIC_TEXTURE_FOLDER + "edit_texture_oilpaint_splash_ink.jpg")
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_OILPAINT, R.drawable.edit_mosaic_icon_sand, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "sand")
                .setBrushTextureList(MOSAIC_TEXTURE_FOLDER + "edit_texture_oilpaint_sand.jpg")
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_OILPAINT, R.drawable.edit_mosaic_icon_sketch, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "sketch")
                .setBrushTextureList(MOSAIC_TEXTURE_FOLDER + "edit_texture_oilpaint_sketch.jpg")
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_OILPAINT, R.drawable.edit_mosaic_icon_writing_brush, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "writing_brush")
                .setBrushTextureList(MOSAIC_TEXTURE_FOLDER + "edit_texture_oilpaint_writing_brush.jpg")
                .build()
        );
        // Index 5 is the first of two MOSAIC_FEATHER_ERASER presets. Both load the same png brush
        // file and differ only by the tag, icon and name given to the builder, so the tag is what
        // sets them apart.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_FEATHER_ERASER, R.drawable.edit_mosaic_icon_water_mist, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "water_mist")
                .setTag(MosaicTypeBean.MosaicFeatherEraserType.BATHROOM_MIRROR)
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_eraser_brush.png")
                .build()
        );
        // Index 6 shares index 5's texture file and radii. The RAIN_DROP tag, icon and name are
        // the only differences between them.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_FEATHER_ERASER, R.drawable.edit_mosaic_icon_raindrop, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "raindrop")
                .setTag(MosaicTypeBean.MosaicFeatherEraserType.RAIN_DROP)
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_eraser_brush.png")
                .build()
        );
        // Indices 7 to 17 are MOSAIC_MULTIBRUSH2 presets. Each passes six png files numbered _1 to
        // _6 built from one shared prefix, so adding a texture means adding a matching numbered
        // asset file.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_sakura, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "sakura")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_sakura_6.png"
                )
                .build()
        );
        // Index 8, the second six-texture preset, built the same way as index 7 with its own file
        // prefix and icon.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_ink_dot, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "ink_dot")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ink_dot_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_strawberry, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "strawberry")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_strawberry_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_lip_print, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "lip_print")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_lip_print_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_ginkgo, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "ginkgo")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_ginkgo_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_flower, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "flower")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_flower_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_leaf, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "leaf")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_leaf_6.png"
                )
                .build()
        );
        // Index 14 follows the same six-file pattern. The paths are plain strings and are not
        // checked here, so a misspelt asset name only shows up when the texture is loaded.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_snowflake, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "snowflake")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_snowflake_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_bubble, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "bubble")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bubble_6.png"
                )
                .build()
        );
        // Index 16. Its texture file names use their own prefix, which is not the same as the
        // preset name, so renaming assets has to match these strings exactly.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_starlight, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "starlight")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_startlight_6.png"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_MULTIBRUSH2, R.drawable.edit_mosaic_icon_bell, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "bell")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_2.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_3.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_4.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_5.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_multibrush2_bell_6.png"
                )
                .build()
        );
        // Indices 18 to 33 are MOSAIC_IMAGE presets. Each passes a single jpg texture and uses
        // both default radius constants, like the plain mosaic at index 0.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_deer, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "deer")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_deer.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_lollipop, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "lollipop")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_lollipop.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_tree, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "tree")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_tree.jpg"
                )
                .build()
        );
        // Index 21. The string name and texture use "crown", while the icon resource name is a
        // separate identifier that must match an existing drawable.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_crow, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "crown")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_crown.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_heart, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "heart")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_heart.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_candy, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "candy")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_candy.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_ring, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "ring")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_ring.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_color_point, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "color_point")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_color_point.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_color_fold_line, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "color_fold_line")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_color_fold_line.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_kusama, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "kusama")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_kusama.jpg"
                )
                .build()
        );
        // Index 28, one of the single-jpg MOSAIC_IMAGE presets, with the same default radii as the
        // rest of its group.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_diagonals, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "diagonals")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_diagonals.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_nautical_a, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "nautical_a")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_nautical_a.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_nautical_b, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "nautical_b")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_nautical_b.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_leopard_print, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "leopard_print")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_leopard_print.jpg"
                )
                .build()
        );
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_diamond_pattern, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "diamond_pattern")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_diamond_pattern.jpg"
                )
                .build()
        );
        // Index 33, the last of the sixteen MOSAIC_IMAGE fill presets.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_burberry, DEFAULT_BRUSH_RADIUS_MAX, DEFAULT_BRUSH_RADIUS_MIN, "burberry")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_image_burberry.jpg"
                )
                .build()
        );
        // Indices 34 to 36 are MOSAIC_FEATHER_TEXTURELINE presets. Each passes two files in a
        // fixed order: a png numbered _1, then a jpg numbered _2. Both files share one prefix per
        // preset.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_FEATHER_TEXTURELINE, R.drawable.edit_mosaic_icon_glare_m, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "glare_m")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_m_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_m_2.jpg"
                )
                .build()
        );
        // Index 35 repeats index 34's two-file pattern with its own prefix and icon.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_FEATHER_TEXTURELINE, R.drawable.edit_mosaic_icon_glare_c, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "glare_c")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_c_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_c_2.jpg"
                )
                .build()
        );
        // Index 36, the last texture line preset, again with a png first and a jpg second.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_FEATHER_TEXTURELINE, R.drawable.edit_mosaic_icon_glare_g, DEFAULT_BRUSH_RADIUS_MAX, 0.0135f, "glare_g")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_g_1.png",
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_glare_g_2.jpg"
                )
                .build()
        );
        // Index 37 uses the MOSAIC_IMAGE type with a single jpg, even though its file name carries
        // the textureline prefix. It passes 0.02f in the slot the other presets fill with
        // DEFAULT_BRUSH_RADIUS_MAX.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_marker_w, 0.02f, DEFAULT_BRUSH_RADIUS_MIN, "marker_w")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_marker_w.jpg"
                )
                .build()
        );
        // Index 38, the last list entry, matches index 37 except for its icon, texture and name.
        // The highest valid list index is therefore 38.
        mMosaicArray.add(new MosaicTypeBean.Builder(MosaicType.MOSAIC_IMAGE, R.drawable.edit_mosaic_icon_marker_k, 0.02f, DEFAULT_BRUSH_RADIUS_MIN, "marker_k")
                .setBrushTextureList(
                        MOSAIC_TEXTURE_FOLDER + "edit_texture_feather_textureline_marker_k.jpg"
                )
                .build()
        );
        // Returns the newly filled list, which is also now stored in mMosaicArray, so later calls
        // skip the rebuild and return this same object.
        return mMosaicArray;
    }
}

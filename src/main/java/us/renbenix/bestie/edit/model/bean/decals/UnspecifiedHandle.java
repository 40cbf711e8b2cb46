/*
 * Places and sizes a decal from its config: rotation is applied directly, scaling is chosen from
 * the configured scale type, and placement puts the decal inside a grid rectangle according to
 * layout flag bits. The grid comes from the UnspecifiedData held in expressionData. It is
 * generated on first request and then reused, so grid scaling and grid placement see the same
 * rectangle.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.RectF;

import java.util.Random;

import us.renbenix.bestie.edit.view.widget.WaterMarkView;
import us.renbenix.resource.bean.DecalsBean;

public class UnspecifiedHandle extends ExpressionHandle {

    public UnspecifiedHandle() {
        super();
        expressionData = new UnspecifiedData();
    }

    /**
     * 从贴图的配置信息应用旋转
     *
     * @param mark   需要处理的贴图
     * @param config 贴图的配置数据
     */
    @Override
    protected void applyAngle(DecalsMark mark, DecalsBean config) {
        mark.postAngle(config.getAngle());
    }

    /**
     * 从贴图的配置信息应用缩放
     *
     * @param mark   需要处理的贴图
     * @param config 贴图的配置数据
     */
    @Override
    protected void applyScale(DecalsMark mark, DecalsBean config) {
        // Only the values 1, 2, 4 and 8 from ScaleType.getType pick a specific strategy; any other
        // value falls through to applyScaleDefault.
        int scaleType = ScaleType.configToCode(config.getScaleType());
        switch (ScaleType.getType(scaleType)) {
            case 1:
                applyScaleBackGround(mark, config);
                break;
            case 2:
                applyScaleFace(mark, config);
                break;
            case 4:
                applyScaleSelf(mark, config);
                break;
            case 8:
                applyScaleGrid(mark, config);
                break;
            default:
                applyScaleDefault(mark, config);
        }
    }

    /**
     * 按格子大小缩放贴图
     */
    protected void applyScaleGrid(DecalsMark mark, DecalsBean config) {
        RectF gridRect = getRandomGrid(config);
        GridScaleHelper helper = new GridScaleHelper(this, config, mark, gridRect);
        float finalZoom = helper.getGridCurZoom();
        float normalZoom = helper.getDefaultNormalZoom();
        float miniZoom = helper.getDefaultMinZoom();
        //调整贴图
        mark.adjustSize(finalZoom, normalZoom, miniZoom);
    }

    protected void applyGrid(DecalsMark mark, DecalsBean config) {
        RectF randomGrid = getRandomGrid(config);
        // The mark's own bounds, mapped through its matrix, give its transformed bounding box.
        // Unless flag 0x200 is set, that box is widened by BTN_SIZE/2 on every side before the
        // offsets below use its size.
        RectF markRect = new RectF(0, 0, mark.getWidth(), mark.getHeight());
        mark.getMatrix().mapRect(markRect);
        // 按布局类型的各个标志位在格子内定位贴图
        int layoutType = LayoutType.configToCode(config.getLayoutType());
        if ((layoutType & 0x200) == 512) {
            markRect.inset(0,0);
        }else {
            markRect.inset(-WaterMarkView.BTN_SIZE/2, -WaterMarkView.BTN_SIZE/2);
        }
        // The target starts at the grid's top-left corner and each set flag adds to it, so
        // combined flags stack. The clamping below treats the result as the decal's centre.
        // Example with grid left 100, grid width 200 and mark width 50: flag 2 gives 125, flag 8
        // gives 275 and flag 0x40 gives 200.
        float tarLeft = randomGrid.left;
        float tarTop = randomGrid.top;
        float markWidth = markRect.width();
        float markHeight = markRect.height();
        //进行居中
        if ((layoutType & 2) == 2) {
            tarLeft += markWidth / 2.0f;
        }
        if ((layoutType & 4) == 4) {
            tarTop += markHeight / 2.0f;
        }
        if ((layoutType & 8) == 8) {
            tarLeft += randomGrid.width() - markWidth / 2.0f;
        }
        if ((layoutType & 0x10) == 16) {
            tarTop += randomGrid.height() - markHeight / 2.0f;
        }
        if ((layoutType & 0x40) == 64) {
            tarLeft += randomGrid.width() / 2.0f;
        }
        if ((layoutType & 0x20) == 32) {
            tarTop += randomGrid.height() / 2.0f;
        }
        // If the decal is wider than the grid, it is centred and pushed back inside 0..origin
        // width; for a grid spanning 0..100 and a mark 150 wide, 50 becomes 75. Otherwise it lands
        // a random distance of up to (gridWidth - markWidth)/2 from the grid centre, going left
        // when the draw is at least 0.5. With grid 200, mark 100 and a draw of 0.3 the offset is
        // +15; a draw of 0.8 gives -40.
        if ((layoutType & 0x100) == 256) {
            float gridWidth = randomGrid.width();
            float picWidth = decalsContext.getOriginWidth();
            if (markWidth > gridWidth) {
                tarLeft+= randomGrid.width()/2.0f;
                if (tarLeft - markWidth/2.0f < 0) {
                    tarLeft+= -1.0f*(tarLeft - markWidth/2.0f);
                }
                if (tarLeft + markWidth/2.0f > picWidth) {
                    tarLeft-= (tarLeft +  markWidth/2.0f - picWidth);
                }
            } else {
                float center = tarLeft + randomGrid.width()/2.0f;
                float randomFloat = new Random().nextFloat();
                int sign = randomFloat >= 0.5f ? -1:1;
                tarLeft = center + sign * ((gridWidth - markWidth) / 2.0f * randomFloat);
            }
        }
        // Vertical counterpart of the 0x100 case, using the grid height and the origin height.
        if ((layoutType & 0x80) == 128) {
            float gridHeight = randomGrid.height();
            float picHeight = decalsContext.getOriginHeight();
            if (markHeight > gridHeight) {
                tarTop += randomGrid.height()/2.0f;
                if (tarTop - markHeight/2.0f < 0) {
                    tarTop += -1.0f*(tarTop - markHeight/2.0f);
                }
                if (tarTop + markHeight/2.0f > picHeight) {
                    tarTop -= (tarTop + markHeight/2.0f - picHeight);
                }
            } else {
                float center = tarTop + randomGrid.height() / 2.0f;
                float randomFloat = new Random().nextFloat();
                int sign = randomFloat >= 0.5f ? -1:1;
                tarTop = center + sign * ((gridHeight - markHeight)/2.0f * randomFloat);
            }
        }
        mark.setXY(tarLeft, tarTop);

    }

    /*
    获取当前的格子
     */
    private RectF getRandomGrid(DecalsBean config) {
        RectF curGrid = null;
        // The cast relies on the UnspecifiedData installed by the constructor. When no grid is
        // stored yet, randomGird generates one there, so later calls return the same rectangle.
        UnspecifiedData unspecifiedData = (UnspecifiedData) expressionData;
        curGrid = unspecifiedData.getRandomGrid();
        if (curGrid == null) {
            unspecifiedData.randomGird(config);
            curGrid = unspecifiedData.getRandomGrid();
        }
        return curGrid;
    }

    class GridScaleHelper extends ScaleHelper{

        private final RectF gridRectF;
        public GridScaleHelper(UnspecifiedHandle handle, DecalsBean config, DecalsMark mark, RectF gridRect) {
            // Qualified superclass constructor call: the given handle becomes the enclosing
            // instance of the inner ScaleHelper.
            handle.super(config, mark);
            this.gridRectF = gridRect;
        }

        public float getGridCurZoom() {
            // Zoom is the grid's shorter side times the config scale, divided by the mark's max
            // size, then adjusted by matchScaleModeZoom and matchDefaultMinZoom in that order. A
            // 400x300 grid with scale 0.5 and max size 600 gives 0.25 before adjustment.
            float temp = Math.min(gridRectF.width(), gridRectF.height())* decalsBean.getScale();
            float curZoom = temp / getMarkMaxSize();
            curZoom = matchScaleModeZoom(curZoom);
            curZoom = matchDefaultMinZoom(curZoom);
            return curZoom;
        }
    }
}

/*
 * Turns a sticker bean into an image mark placed against face data, delegating all geometry to an
 * ExactlyHandle.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import us.renbenix.resource.bean.DecalsBean;

public class ExactlyExpression extends DecalsExpression {
    private final ExactlyHandle exactlyHandle;

    /**
     * 构造decalsBean 数据
     *
     * @param decalsBean 贴纸实体数据
     */
    protected ExactlyExpression(DecalsBean decalsBean) {
        super(decalsBean);
        exactlyHandle = new ExactlyHandle();
    }

    /**
     * 解析贴纸信息，生成对应贴纸实例
     *
     * @param context 数据上下文
     * @return 具体贴纸
     */
    @Override
    public DecalsMark interpret(DecalsContext context) {
        DecalsMark decalsMark;
        DecalsImageMark imageMark = new DecalsImageMark();
        imageMark.setType("image");
        imageMark.setKey(decalsBean.getName());
        imageMark.setImagePath(decalsBean.getOriginPath());
        decalsMark = imageMark;
        // The context must be set before the apply steps, which read the canvas size from it;
        // relative runs before offset because a mirrored anchor negates the bean's offsets, which
        // applyOffset then reads.
        exactlyHandle.setDecalsContext(context);
        exactlyHandle.applyCenter(decalsMark, decalsBean);
        exactlyHandle.applyAngle(decalsMark, decalsBean);
        exactlyHandle.applyScale(decalsMark, decalsBean);
        exactlyHandle.applyRelative(decalsMark, decalsBean);
        exactlyHandle.applyOffset(decalsMark, decalsBean);
        return decalsMark;
    }
}

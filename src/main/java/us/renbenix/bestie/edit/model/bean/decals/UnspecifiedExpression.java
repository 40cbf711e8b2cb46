/*
 * Builds an image mark for a decal from its bean, naming it by the bean's name and image path,
 * then hands it to UnspecifiedHandle to set its centre, angle, scale and grid.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import us.renbenix.resource.bean.DecalsBean;

public class UnspecifiedExpression extends DecalsExpression {
    private final UnspecifiedHandle unspecifiedHandle = new UnspecifiedHandle();

    protected UnspecifiedExpression(DecalsBean decalsBean) {
        super(decalsBean);
    }

    @Override
    public DecalsMark interpret(DecalsContext decalsContext) {
        final DecalsImageMark decalsMark = new DecalsImageMark();
        decalsMark.setType("image");
        decalsMark.setKey(decalsBean.getName());
        decalsMark.setImagePath(decalsBean.getOriginPath());
        // The handle is one instance per expression and keeps its context between calls, so it is
        // given the current context before the apply steps run.
        unspecifiedHandle.setDecalsContext(decalsContext);
        unspecifiedHandle.applyCenter(decalsMark, decalsBean);
        unspecifiedHandle.applyAngle(decalsMark, decalsBean);
        unspecifiedHandle.applyScale(decalsMark, decalsBean);
        unspecifiedHandle.applyGrid(decalsMark, decalsBean);

        return decalsMark;
    }
}

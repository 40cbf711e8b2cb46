/*
 * Base for interpreters that turn a DecalsBean into a DecalsMark. create() chooses the subclass
 * from the bean's type string, and each subclass implements interpret() against a DecalsContext.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import us.renbenix.resource.bean.DecalsBean;

/**
 * 贴纸解释器
 */

public abstract class DecalsExpression {
    protected final DecalsBean decalsBean;

    /**
     * 生成相应贴纸的解释器
     *
     * @param decalsBean 贴纸Bean
     * @return 贴纸解释器
     */
    public static DecalsExpression create(DecalsBean decalsBean) {
        // A type that passes neither check also gets an UnspecifiedExpression, so create() always
        // returns a new object.
        String type = decalsBean.getType();
        if (Type.isExactly(type)) {
            return new ExactlyExpression(decalsBean);
        } else if (Type.isUnspecified(type)) {
            return new UnspecifiedExpression(decalsBean);
        } else {
            // 默认不知道按什么模式解释
            return new UnspecifiedExpression(decalsBean);
        }
    }

    protected DecalsExpression(DecalsBean decalsBean) {
        this.decalsBean = decalsBean;
    }

    /**
     * 对贴纸进行解释, 生成对应的解释后的DecalsMark
     *
     * @param context 贴纸参数
     * @return 解释后的贴纸
     */
    public abstract DecalsMark interpret(DecalsContext context);
}

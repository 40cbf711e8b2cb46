/*
 * Template for two-step rendering: each make method runs its prepare step first. If that step
 * throws, the method reports status 1 with the exception message and returns without rendering;
 * otherwise the real make step runs. K is the small-image input, and V and M are the big-image
 * input and output.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;

public abstract class NormalEffect<K,V,M> extends EditEffect {
    public NormalEffect(PGEditCoreAPI editCoreApi) {
        super(editCoreApi);
    }

    public <T> void makeSmallImage(K input, IMakeCallBack<T> callBack){
        try {
            prepareSmallImage(input);
        } catch (Exception e) {
            handleCallBack(1, e.getMessage(), callBack);
            return;
        }

        realMakeSmallImage(input, callBack);
    }

    public <T> void makeBigImage(V input, M output, IMakeCallBack<T> callBack) {
        try {
            prepareBigImage(input, output);
        } catch (Exception e) {
            handleCallBack(1, e.getMessage(), callBack);
            return;
        }

        realMakeBigImage(input, output, callBack);
    }

    abstract void prepareSmallImage(K input) throws Exception;
    abstract void prepareBigImage(V input, M output) throws Exception;
    abstract <T> void realMakeSmallImage(K input, IMakeCallBack<T> callBack);
    abstract <T> void realMakeBigImage(V input, M output, IMakeCallBack<T> callBack);
}

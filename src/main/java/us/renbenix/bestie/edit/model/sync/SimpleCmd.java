/*
 * A no-op ICmd: every callback does nothing, and onExecute returns false, so a command that does
 * not override it completes with false.
 */
package us.renbenix.bestie.edit.model.sync;

public class SimpleCmd implements ICmd {

    @Override
    public void onStart() {

    }

    @Override
    public boolean onExecute() {
        return false;
    }

    @Override
    public void onComplete(boolean success) {

    }
}

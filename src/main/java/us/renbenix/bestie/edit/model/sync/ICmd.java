/*
 * CmdHandler calls onStart, then onExecute, then onComplete with its result.
 */
package us.renbenix.bestie.edit.model.sync;

public interface ICmd {

    void onStart();

    boolean onExecute();

    void onComplete(boolean success);
}

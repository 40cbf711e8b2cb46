/*
 * Carries one message string, set at construction, read through getmMsg.
 */
package us.renbenix.bestie.appbase;

public class RequestSnackbarEvent {
    private String mMsg;

    public RequestSnackbarEvent(String aMsg){
        mMsg = aMsg;
    }

    public String getmMsg() {
        return mMsg;
    }
}

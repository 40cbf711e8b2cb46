/*
 * Lifecycle callbacks for an item load: start, then success with an item or failure.
 */
package us.renbenix.advconfigdata.AdvThird;

public interface AdvThirdCallback {
    void onStart();

    void onSuccess(AdvThirdItem item);

    void onFailure();
}

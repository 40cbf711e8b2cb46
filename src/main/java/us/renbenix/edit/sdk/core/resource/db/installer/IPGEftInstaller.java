package us.renbenix.edit.sdk.core.resource.db.installer;

/**
 * Writes T to the effects database.
 */
public interface IPGEftInstaller<T> {
    void install(T t);

    void update(T t);

    void unInstall(T t);

    void unInstallAll();
}

/*
 * Contract for adding, changing and removing stored items of one type.
 */
package us.renbenix.resource.install;

public interface IPGEditInstaller<T> {
    void install(T item);

    void update(T item);

    void unInstall(T bean);

    void unInstallAll();
}

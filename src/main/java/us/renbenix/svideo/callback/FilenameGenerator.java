/*
 * Single no-argument hook that returns a String each time it is called.
 */
package us.renbenix.svideo.callback;

public interface FilenameGenerator {
    String generate();
}

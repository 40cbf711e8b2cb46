/*
 * Reads stored items of one type matched by column-value pairs.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;

import java.util.List;

public interface IPGEditLoader<T> {
    List<T> loadList(ContentValues queryValues);

    T load(ContentValues queryValues);
}

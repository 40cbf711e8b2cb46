package us.renbenix.edit.sdk.core.resource.db.loader;

import android.content.ContentValues;

import java.util.List;

/**
 * Reads T from the effects database; each entry of where is matched as "column = value".
 */
public interface IPGEftLoader<T> {
    T load(ContentValues where);

    List<T> loadList(ContentValues where);
}

/*
 * Serves files under the app's files folder, read-only, through content URIs of the subclass's
 * authority. openFile maps the URI path onto that folder and refuses anything that resolves
 * outside it, getType guesses the MIME type from the extension, and the table operations do
 * nothing.
 */
package us.renbenix.webview;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands the app's files to its web pages: content://&lt;authority&gt;/&lt;path&gt; reads the file at that
 * path under the app's files folder. The app names its authority.
 */
public abstract class PGWebContentProvider extends ContentProvider {

    public abstract String getAuthority();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File root = getContext().getFilesDir();
        File file;
        String rootPath;
        try {
            // Canonical paths resolve .. and symlinks, so /../shared_prefs/a.xml becomes a file
            // beside the folder and fails the prefix check below.
            file = new File(root, uri.getPath()).getCanonicalFile();
            // The trailing separator stops a sibling such as files2 from matching the files
            // prefix, and it excludes the folder itself.
            rootPath = root.getCanonicalPath() + File.separator;
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
        if (!file.getPath().startsWith(rootPath)) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The result is null when the extension is missing or unknown.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

package android.support.v4.b;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Stand-in for the support library's FileProvider under its shipped name. */
public class b extends FileProvider {

    public static Uri a(Context context, String authority, File file) {
        return getUriForFile(context, authority, file);
    }
}

/*
 * Finds a file under the app's external files directory and exposes it as a content URI through a
 * FileProvider, whose authority is the package name plus .provider. It then reads the file's text,
 * and it can also launch an email app. findFileUri passes the URI it builds to readTextFromUri, so
 * reading goes through the content resolver rather than the file path. Failures while finding or
 * reading become null results instead of exceptions.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.TextStreamsKt;
import kotlin.Pair;
import app.util.AppUtilsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public final class FileShareHelper {
    public final Context context;
    public final String authority;

    public FileShareHelper(Context context) {
        this.context = context;
        // Must equal the authority declared for the FileProvider, or getUriForFile throws and
        // findFileUri returns null.
        this.authority = context.getPackageName() + ".provider";
    }

    /**
     * Returns the full text, or an empty string when the resolver yields no stream. Returns null
     * when opening, reading or closing throws.
     */
    public final String readTextFromUri(Uri uri) {
        InputStream stream;
        try {
            stream = this.context.getContentResolver().openInputStream(uri);
            if (stream == null)
                return "";
        } catch (Exception e) {
            return null;
        }

        String text;
        try {
            // Each byte decodes to one character in windows-1252, so UTF-8 text such as "é" (two
            // bytes) reads back as two characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "windows-1252"));
            try {
                text = TextStreamsKt.readText(reader);
                reader.close();
            } catch (Throwable readError) {
                AppUtilsKt.closeFinally(reader, readError);
                throw readError;
            }
            AppUtilsKt.closeFinally(reader, null);
        } catch (Throwable streamError) {
            // Cierra el flujo y devuelve null ante cualquier excepción; los errores se propagan
            try {
                AppUtilsKt.closeFinally(stream, streamError);
                throw streamError;
            } catch (Exception e) {
                return null;
            }
        }
        try {
            AppUtilsKt.closeFinally(stream, null);
            return text;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the URI paired with its text, using an empty string when the text cannot be read.
     * Returns null when the file does not exist or any step throws. A null folder selects the root
     * of the external files directory.
     */
    public final Pair<Uri, String> findFileUri(String fileName, String folder) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            File dir = this.context.getExternalFilesDir(folder);
            File file = new File(dir, fileName);
            if (file.exists()) {
                Uri contentUri = FileProvider.getUriForFile(this.context, this.authority, file);
                Intrinsics.checkNotNullExpressionValue(contentUri, "uri");
                Uri uri = contentUri;
                String content = readTextFromUri(uri);
                if (content == null)
                    content = "";
                return new Pair<>(uri, content);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @SuppressWarnings({"NewApi"})
    public final void sendEmail(String emailAddress, String subject, String body, String details) {
        Intrinsics.checkNotNullParameter(body, "body");
        var intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{emailAddress});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body + " \n\n\n\n\n\n " + details);
        // NEW_TASK lets the activity start from a context that may not be an activity; without it
        // such a start throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.pm.PackageManager packageManager = this.context.getPackageManager();
        // Shows a short toast when no app handles a mailto: SENDTO intent, instead of letting
        // startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null)
            this.context.startActivity(intent);
        else
            Toast.makeText(this.context, "No se encuentra una app de correo", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Serves a temporary folder to tests as a Storage Access Framework documents provider. pick()
 * creates the folder, registers the provider with Robolectric under a fixed authority, and returns
 * a tree URI whose document id is "root". Any other document id is a file name directly inside
 * that folder. So createDocument makes a flat file named by its display name, and openDocument
 * opens that file in the requested mode. The folder lives in a static field that pick() sets and
 * every instance reads, so pick() must run before any provider call, and a later pick() moves all
 * calls to a fresh folder.
 */
package com.hp.torderio.cus.jsbridge;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/** The folder a user picks in the system's directory picker: a documents provider over a temporary folder. */
public class PickedFolder extends DocumentsProvider {
    static final String AUTHORITY = "test.picked.folder";
    /**
     * Set by each pick() and shared by every provider instance through file().
     */
    static File dir;

    /** Registers the provider over a new empty folder and returns the tree URI the picker hands back. */
    static Uri pick() throws IOException {
        dir = Files.createTempDirectory("picked").toFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        // DocumentsProvider refuses to attach unless the provider is exported, grants URI
        // permissions, and requires MANAGE_DOCUMENTS for both reading and writing.
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(PickedFolder.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    /**
     * Maps "root" to the folder itself and any other id to a name inside it, so "a.txt" resolves
     * to dir/a.txt.
     */
    private File file(String id) {
        return id.equals("root") ? dir : new File(dir, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // Reports no roots at all; callers reach the folder only through the tree URI that pick()
        // returns.
        return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        if (!file(documentId).exists()) throw new FileNotFoundException(documentId);
        // With no projection requested, the row carries only the document id.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID});
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            String column = cursor.getColumnName(i);
            // Only three columns get values: root is a directory and every other id is a binary
            // file, and the display name is the file's own name. For example, id "a.txt" with
            // projection {display name, size} yields {"a.txt", null}.
            row[i] = column.equals(Document.COLUMN_DOCUMENT_ID) ? documentId
                    : column.equals(Document.COLUMN_MIME_TYPE) ? (documentId.equals("root") ? Document.MIME_TYPE_DIR : "application/octet-stream")
                    : column.equals(Document.COLUMN_DISPLAY_NAME) ? file(documentId).getName() : null;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        // Lists no children, even after createDocument has added files.
        return new MatrixCursor(new String[]{Document.COLUMN_DOCUMENT_ID});
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // Any id counts as a child of root, whether or not its file exists.
        return parentDocumentId.equals("root");
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        try {
            // Ignores the parent and the MIME type. It returns null when a file with that name
            // already exists, because createNewFile then returns false.
            return file(displayName).createNewFile() ? displayName : null;
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        // parseMode turns mode strings such as "r", "w" or "rw" into open flags.
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}

/*
 * Builds a plain ListView page, starts a FolderLoader for the folders of the chosen type, and
 * fills a PSFolderAdapter when the list arrives. Clicking a row sets it as the result and closes
 * the page. onDestroy detaches the listener and resets the loader.
 */
package com.teltator.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import androidx.loader.content.Loader;
import android.os.Bundle;
import android.widget.ListView;

import com.teltator.photoselector.adapter.PSFolderAdapter;
import com.teltator.photoselector.core.FolderDomain;
import com.teltator.photoselector.core.FolderLoader;
import com.teltator.photoselector.entity.PSFolderEntity;

import java.util.List;

/**
 * Folder list page: loads the media folders of SELECT_TYPE, marks CURRENT_FOLDER, and returns the
 * clicked folder as KEY_FOLDER_OBJECT.
 */
public class PSFolderActivity extends Activity {
    private FolderLoader loader;
    private Loader.OnLoadCompleteListener<List<PSFolderEntity>> listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SELECT_PHOTO is used when the caller gives no type.
        int selectType = getIntent().getIntExtra(ImageSelectorActivity.SELECT_TYPE, ImageSelectorActivity.SELECT_PHOTO);
        // Null when the caller passes no current folder; then the loaded entities keep their own
        // check flags.
        PSFolderEntity current = (PSFolderEntity) getIntent().getSerializableExtra(ImageSelectorActivity.CURRENT_FOLDER);
        ListView listView = new ListView(this);
        setContentView(listView);
        PSFolderAdapter adapter = new PSFolderAdapter(this, selectType, (folderEntity, position) -> {
            setResult(RESULT_OK, new Intent().putExtra(ImageSelectorActivity.KEY_FOLDER_OBJECT, folderEntity));
            finish();
        });
        listView.setAdapter(adapter);
        loader = new FolderLoader(this, new FolderDomain(this, selectType));
        // setItems must run before update, because update walks the adapter's list and would throw
        // on a null one.
        listener = (l, data) -> {
            adapter.setItems(data);
            if (current != null) {
                adapter.update(current);
            }
            adapter.notifyDataSetChanged();
        };
        // The id 0 only tags the listener; startLoading triggers onStartLoading, which forces the
        // background load.
        loader.registerListener(0, listener);
        loader.startLoading();
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            // Unregistering first keeps a late result from reaching the adapter of a destroyed
            // page.
            loader.unregisterListener(listener);
            loader.reset();
            loader = null;
        }
        super.onDestroy();
    }
}

/*
 * Lets the user walk external storage one folder at a time and returns the path of a chosen file.
 * show reloads dir and files for a folder, and click and Back handling both rely on those two
 * fields describing the folder on screen.
 */
package com.lordator.wxoffice.ui.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文件选择（CommUtils.openChooseFile）：浏览存储目录，选中的文件路径以 "paths" 返回
 */
public class FileChooseActivity extends ListActivity {

    private File dir;
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        dir = folder;
        files = folder.listFiles();
        // listFiles returns null when the folder cannot be read, so an empty array keeps the list
        // and later clicks from failing.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // A trailing slash marks folders. names keeps the same order as files, so a click
            // position indexes both arrays.
            names[i] = files[i].isDirectory() ? files[i].getName() + "/" : files[i].getName();
        }
        setTitle(folder.getPath());
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (files[position].isDirectory()) {
            show(files[position]);
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(files[position].getPath());
        // The single path is wrapped in a list under "paths", so the caller reads it with
        // getStringArrayListExtra.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        finish();
    }

    @Override
    public void onBackPressed() {
        // At the storage root, Back closes the screen without setting a result. In any deeper
        // folder, Back shows the parent folder instead.
        if (dir.equals(Environment.getExternalStorageDirectory())) {
            super.onBackPressed();
        } else {
            show(dir.getParentFile());
        }
    }
}

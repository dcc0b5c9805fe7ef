// Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary): browses folders from the
// external storage root, lists the folders and the files that pass the filter, and returns the chosen
// file paths as a string list under "paths" (the folder shown under "path"). In single mode a tap on a
// file returns it; in multiple mode files are ticked and the button returns them.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LFilePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MUTILY_MODE = "mutilyMode";
    public static final String EXTRA_FILE_FILTER = "fileFilter";

    private boolean mutilyMode;
    private String[] fileFilter;
    private File root;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private TextView pathView;
    private Button confirm;
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mutilyMode = getIntent().getBooleanExtra(EXTRA_MUTILY_MODE, true);
        fileFilter = getIntent().getStringArrayExtra(EXTRA_FILE_FILTER);
        root = Environment.getExternalStorageDirectory();
        current = root;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 12);
        layout.addView(title);
        pathView = new TextView(this);
        pathView.setPadding(24, 0, 24, 12);
        pathView.setTextColor(Color.GRAY);
        layout.addView(pathView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                File file = getItem(position);
                // ArrayAdapter can't show the "../ 上一级" row (no file): it gets a row of its own.
                TextView view = (TextView) (file == null
                        ? getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)
                        : super.getView(position, convertView, parent));
                if (file == null) {
                    view.setText("../ 上一级");
                } else if (file.isDirectory()) {
                    view.setText(file.getName() + "/");
                } else {
                    view.setText((chosen.contains(file.getAbsolutePath()) ? "☑ " : mutilyMode ? "☐ " : "")
                            + file.getName());
                }
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(entries.get(position));
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(chosen);
            }
        });
        confirm.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
        layout.addView(confirm);
        setContentView(layout);
        show(current);
    }

    private void onEntryClick(File file) {
        if (file == null) {
            show(current.getParentFile());
        } else if (file.isDirectory()) {
            show(file);
        } else if (!mutilyMode) {
            ArrayList<String> one = new ArrayList<>();
            one.add(file.getAbsolutePath());
            finishWith(one);
        } else {
            String path = file.getAbsolutePath();
            if (!chosen.remove(path)) {
                chosen.add(path);
            }
            updateConfirm();
            adapter.notifyDataSetChanged();
        }
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        if (!dir.equals(root) && dir.getParentFile() != null) {
            entries.add(null);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                if (!file.isHidden() && (file.isDirectory() || accepts(file))) {
                    entries.add(file);
                }
            }
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private boolean accepts(File file) {
        if (fileFilter == null || fileFilter.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : fileFilter) {
            if (name.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void updateConfirm() {
        confirm.setText("选中(" + chosen.size() + ")");
        confirm.setEnabled(!chosen.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", paths);
        data.putExtra("path", current.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}

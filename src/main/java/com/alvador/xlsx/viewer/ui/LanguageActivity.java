/*
 * Shows a fixed list of six languages in a vertical RecyclerView and marks the one whose code
 * matches the saved preference as selected. Before the layout is set, the window gets a
 * transparent status bar drawn over a gradient background. The saved code is read from the "DATA"
 * preferences under "KEY_LANGUAGE", with "en" as the default. The selected flag of every item is
 * rewritten, so at most one row ends up marked, because the six codes are distinct. Clicks are
 * handled by the listeners passed to the back button and to the adapter.
 */
package com.alvador.xlsx.viewer.ui;

import app.model.LanguageItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CompleteListener;

import com.welvora.library.iap.ViewClickListener;
import com.alvador.xlsx.viewer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.LanguageAdapter;

import base.ActivityHolder;

public class LanguageActivity extends ActivityHolder {

    public RecyclerView recyclerView;
    public ArrayList languages;
    public ImageView btnBack;


    @Override
    public final void onBackPressed() {
        // Back just closes this screen and starts no other activity.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            Drawable background = getResources().getDrawable(R.drawable.bg_gradient_toolbar);
            // This flag has to be set for setStatusBarColor to take effect. With a transparent
            // status bar, the gradient window background shows through beneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_language);
        recyclerView = findViewById(R.id.recyclerView);
        btnBack = findViewById(R.id.btn_back);
        languages = new ArrayList();
        // The order of these adds is the order the rows are shown in.
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Japanese", "ja"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("German", "de"));

        btnBack.setOnClickListener(new ViewClickListener(this, 3));
        LinearLayoutManager languageLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        CompleteListener completeListener = new CompleteListener(this,6);
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, completeListener,this);
        // On a fresh install nothing is stored yet, so the "en" default marks English as selected.
        String defaultLanguage = getBaseContext().getSharedPreferences("DATA",
                Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "en");
        Iterator iterator = ((List<LanguageItem>) languageAdapter.items).iterator();

        while (iterator.hasNext()) {
            LanguageItem item = (LanguageItem) iterator.next();
            // Each item is set to true or false, so a flag left over from earlier is cleared. If
            // the stored code is none of the six, for example "it", no row is selected.
            if (item.code.equals(defaultLanguage)) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }

        // The flags were changed after the adapter was built, so the adapter is told that its data
        // changed.
        languageAdapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(languageLayoutManager);
        recyclerView.setAdapter(languageAdapter);
    }
}

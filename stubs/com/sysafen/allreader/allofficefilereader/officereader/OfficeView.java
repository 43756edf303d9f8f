/*
 * Stand-in for the office engine's document view (com.sysafen.allreader.allofficefilereader.officereader),
 * a renderer no registry serves. Apache POI reads the text of Word, Excel and PowerPoint files (a sheet
 * name line, then a row per line with tab-separated cells; each slide's text); .txt is shown as it is and
 * .csv with its cells tab-separated. The text is shown in a TextView inside this ScrollView.
 */
package com.sysafen.allreader.allofficefilereader.officereader;

import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public class OfficeView extends ScrollView {
    public final TextView textView;

    public OfficeView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    /** Shows the file's text; an unreadable or unknown file throws and leaves the view as it was. */
    public void openFile(String filePath) throws IOException {
        File file = new File(filePath);
        String name = file.getName().toLowerCase(Locale.ROOT);
        String text;
        if (name.endsWith(".txt")) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else if (name.endsWith(".csv")) {
            StringBuilder builder = new StringBuilder();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                builder.append(String.join("\t", line.split(",", -1))).append('\n');
            }
            text = builder.toString();
        } else {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                text = extractor.getText();
            }
        }
        textView.setText(text);
    }

    /** The engine's action codes drive its page and callout layers, which this text view does not have. */
    public void actionEvent(int actionId, Object obj) {
    }
}

// Stand-in for the office library's photo-editor Graphic (a drawn item on an edited image), which
// this app does not ship: a tap on a graphic selects it, nothing more.
package com.sysafen.allreader.allofficefilereader.photoeditor;

import android.view.View;

public class Graphic {
    public boolean selected;

    public static void onGraphicClick(Graphic graphic, View view) {
        graphic.selected = true;
    }
}

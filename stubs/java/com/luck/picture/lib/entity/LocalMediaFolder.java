// Stand-in for PictureSelector 2.x (the app's 2.x API is not served): one album folder.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    public String name;
    public List<LocalMedia> images = new ArrayList<>();
    public boolean checked;
    /** How many of the selected media are in this folder. */
    public int checkedNum;

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public void b(boolean checked) {
        this.checked = checked;
    }

    public List<LocalMedia> d() {
        return images;
    }
}

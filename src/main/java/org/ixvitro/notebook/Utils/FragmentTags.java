package org.ixvitro.notebook.Utils;

import android.os.Environment;

/**
 * Fragment tags and the folder the dictionary board's OCR images are written to.
 */
public final class FragmentTags {
    public static final String SLIDING_MENU = "tag_sliding_menu";
    // Ends in "/", because DictionaryPage appends the file name to it.
    public static final String imageDirectory = Environment.getExternalStorageDirectory().getPath() + "/OcrImage/";
}

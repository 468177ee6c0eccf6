package com.brametra.gillcommentary.common.util;

import android.content.Context;
import android.content.res.Resources;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;

/**
 * Colours and icons of the books, looked up by name in the resources.
 */
public class UtilDrawable {
    private static UtilDrawable mInstance;

    public static UtilDrawable getmInstance() {
        if (mInstance == null) {
            mInstance = new UtilDrawable();
        }
        return mInstance;
    }

    /**
     * {primary, dark} of a book's category within its testament (mode 1 Old, 2 New): the colours
     * category_&lt;mode&gt;_&lt;category&gt; and its _dark; the app's own colours for any other.
     * Example: ("Law", 1) gives category_1_law and category_1_law_dark.
     */
    public int[] getColorStyle(String category, int mode) {
        Context context = CustomApplication.getContext();
        Resources resources = context.getResources();
        String name = "category_" + mode + "_" + String.valueOf(category).toLowerCase();
        int primary = resources.getIdentifier(name, "color", context.getPackageName());
        int dark = resources.getIdentifier(name + "_dark", "color", context.getPackageName());
        if (primary == 0 || dark == 0) {
            primary = R.color.colorPrimary;
            dark = R.color.colorPrimaryDark;
        }
        return new int[]{resources.getColor(primary), resources.getColor(dark)};
    }

    /**
     * The drawable named icBibleName, or the plain book icon when there is none.
     */
    public int getDrawableId(String icBibleName) {
        Context context = CustomApplication.getContext();
        int id = context.getResources().getIdentifier(String.valueOf(icBibleName), "drawable", context.getPackageName());
        return id == 0 ? R.drawable.ic_book : id;
    }
}

// Universal Image Loader's DisplayImageOptions, under the names the code calls.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2
{
    DisplayImageOptions options;

    public static class a extends DisplayImageOptions.Builder
    {
        public a a(int imageOnLoading) {
            showImageOnLoading(imageOnLoading);
            return this;
        }

        public a a(boolean cacheInMemory) {
            cacheInMemory(cacheInMemory);
            return this;
        }

        public c_2 a() {
            c_2 displayOptions = new c_2();
            displayOptions.options = build();
            return displayOptions;
        }
    }
}

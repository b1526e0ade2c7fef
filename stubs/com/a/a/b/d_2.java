// Universal Image Loader's ImageLoader, under the names the code calls.
package com.a.a.b;

import android.widget.ImageView;

import com.a.a.b.f.a;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class d_2
{
    public static d_2 a() {
        return new d_2();
    }

    public void a(String uri, ImageView imageView, c_2 options, a listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited())
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext()));
        loader.displayImage(uri, imageView, options.options, listener);
    }
}

// Universal Image Loader's ImageLoadingListener, under the names the code calls.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class a implements ImageLoadingListener
{
    public abstract void a(String s, View view);

    public abstract void a(String s, View view, Bitmap bitmap);

    public abstract void a(String s, View view, b reason);

    public abstract void b(String s, View view);

    public void onLoadingStarted(String s, View view) {
        a(s, view);
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        a(s, view, bitmap);
    }

    public void onLoadingFailed(String s, View view, FailReason reason) {
        a(s, view, new b(reason));
    }

    public void onLoadingCancelled(String s, View view) {
        b(s, view);
    }
}

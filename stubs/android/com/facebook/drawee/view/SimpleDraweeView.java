// Stand-in for Fresco's SimpleDraweeView (com.facebook): an ImageView that loads its picture from a URI through Picasso, because Fresco's native code does not load under Robolectric on Arm or x86.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            Picasso.get().cancelRequest(this);
            setImageDrawable(null);
        } else {
            Picasso.get().load(uri).into(this);
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }
}

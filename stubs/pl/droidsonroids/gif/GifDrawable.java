/*
 * Stand-in for android-gif-drawable's GifDrawable: the served library needs its native decoder,
 * which does not load under Robolectric. This one decodes the GIF's first frame with
 * BitmapFactory and draws it; the loop count is kept but nothing animates.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    private int loopCount;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("Cannot decode resource " + id);
        }
        return bitmap;
    }

    /**
     * The value is only stored, so it has no effect here; the library's setLoopCount limits how
     * many times the animation plays.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}

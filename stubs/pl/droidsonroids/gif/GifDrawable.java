// Small replacement for android-gif-drawable's GifDrawable (its decoder is native code, which
// can't run here): the platform's ImageDecoder decodes the file, and an animated image starts
// playing at once. Where ImageDecoder can't run (Robolectric's legacy graphics), BitmapFactory
// gives the first frame.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's GifDrawable, this wrapper is not itself Animatable and has no playback
 * controls; only the wrapped drawable animates.
 */
public class GifDrawable extends DrawableWrapper {

    public GifDrawable(String filePath) throws IOException {
        super(decode(filePath));
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    private static Drawable decode(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.isFile()) {
            throw new IOException("no such file: " + filePath);
        }
        try {
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
        } catch (RuntimeException e) {
            Bitmap frame = BitmapFactory.decodeFile(filePath);
            if (frame == null) {
                throw new IOException("not an image: " + filePath);
            }
            return new BitmapDrawable(Resources.getSystem(), frame);
        }
    }
}

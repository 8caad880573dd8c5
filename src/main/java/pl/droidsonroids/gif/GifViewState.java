/*
 * Saved view state holding one native playback snapshot per drawable of a GIF view, so playback
 * can be restored after state is saved. Snapshots come from each GifDrawable's native handle, are
 * written to a Parcel as a count followed by long arrays, and are later handed back to the
 * matching drawable by index.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class GifViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<GifViewState> CREATOR = new GifViewStateCreator();
    final long[][] frameData;

    /**
     * Builds one slot per drawable in argument order, and non-GIF drawables get a null slot, so
     * restoreFrame must be called with positions in the same order.
     */
    GifViewState(Parcelable superState, Drawable... data) {
        super(superState);
        this.frameData = new long[data.length][];
        for (int i = 0; i < data.length; i++) {
            Drawable drawable = data[i];
            if (drawable instanceof GifDrawable) {
                this.frameData[i] = ((GifDrawable) drawable).mNativeInfoHandle.getSavedState();
            } else {
                this.frameData[i] = null;
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes: the count first, then each array; a null slot
     * written by writeLongArray comes back as null.
     */
    private GifViewState(Parcel in) {
        super(in);
        this.frameData = new long[in.readInt()][];
        for (int i = 0; i < this.frameData.length; i++) {
            this.frameData[i] = in.createLongArray();
        }
    }

    /**
     * Single-slot form for a view that saves one snapshot directly.
     */
    public GifViewState(Parcelable superState, long[] frameData) {
        super(superState);
        this.frameData = new long[1][];
        this.frameData[0] = frameData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.frameData.length);
        for (long[] data : this.frameData) {
            out.writeLongArray(data);
        }
    }

    /**
     * Skips null slots and non-GIF drawables; otherwise restores the native state into the
     * drawable's buffer and passes the result to startAnimation. A position beyond the saved count
     * throws ArrayIndexOutOfBoundsException.
     */
    void restoreFrame(Drawable drawable, int position) {
        if (this.frameData[position] != null && (drawable instanceof GifDrawable)) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.startAnimation(gifDrawable.mNativeInfoHandle.restoreSavedState(this.frameData[position], gifDrawable.mBuffer));
        }
    }
}

/*
 * Background task that resets a GIF drawable's native decoder and starts the drawable only when
 * reset returns true.
 */
package pl.droidsonroids.gif;

class StartTask extends GifTask {
    final GifDrawable drawable;

    StartTask(final GifDrawable drawable, final GifDrawable parentDrawable) {
        super(parentDrawable);
        this.drawable = drawable;
    }

    @Override
    public void runTask() {
        if (this.drawable.mNativeInfoHandle.reset()) {
            this.drawable.start();
        }
    }
}

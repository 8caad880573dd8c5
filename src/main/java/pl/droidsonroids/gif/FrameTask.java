/*
 * Background task that seeks a GIF drawable to a given frame, decoding into the drawable's buffer,
 * then posts an empty message to the UI handler.
 */
package pl.droidsonroids.gif;

class FrameTask extends GifTask {
    final GifDrawable drawable;
    final int frameIndex;

    FrameTask(final GifDrawable drawable, final GifDrawable parentDrawable, final int frameIndex) {
        super(parentDrawable);
        this.drawable = drawable;
        this.frameIndex = frameIndex;
    }

    /**
     * Message time 0 is earlier than any pending time, so the UI handler gets the message as soon
     * as possible.
     */
    @Override
    public void runTask() {
        drawable.mNativeInfoHandle.seekToFrame(frameIndex, drawable.mBuffer);
        GifDrawable.UI_HANDLER.sendEmptyMessageAtTime(0, 0L);
    }
}
